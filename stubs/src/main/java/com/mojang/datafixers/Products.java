// Stand-in for DataFixerUpper's Products: the groups built by RecordCodecBuilder.Instance.group.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import java.util.function.BiFunction;

public final class Products {
    public record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <R> App<F, R> apply(Applicative<F> instance, BiFunction<T1, T2, R> function) { return instance.apply2(function, t1, t2); }
    }
}
