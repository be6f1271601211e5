// Stand-in for DataFixerUpper's Products: the groups built by RecordCodecBuilder.Instance.group.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import java.util.function.BiFunction;

public final class Products {
    private Products() {}

    public record P2<F extends K1, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <R> App<F, R> apply(Applicative<F, ?> instance, BiFunction<T1, T2, R> function) {
            return instance.apply2(function, t1, t2);
        }
    }
}
