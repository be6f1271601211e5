// Stand-in for DataFixerUpper's App: the higher-kinded type marker F<A>.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
