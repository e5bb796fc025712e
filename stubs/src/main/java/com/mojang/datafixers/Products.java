// Stand-in for Mojang DataFixerUpper (com.mojang.serialization / datafixers), written for this project.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.util.Function3;

public interface Products {
    record P1<F, T1>(App<F, T1> t1) {
        public <T2> P2<F, T1, T2> and(App<F, T2> t2) {
            return new P2<>(t1, t2);
        }
    }

    record P2<F, T1, T2>(App<F, T1> t1, App<F, T2> t2) {
        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) {
            return new P3<>(t1, t2, t3);
        }
    }

    // The instance argument stands for DFU's Applicative; fields are read in declaration order.
    record P3<F, T1, T2, T3>(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
        public <R> App<F, R> apply(Object instance, Function3<T1, T2, T3, R> function) {
            return json -> function.apply(t1.read(json), t2.read(json), t3.read(json));
        }
    }
}
