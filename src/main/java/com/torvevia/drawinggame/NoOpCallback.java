/*
 * A shared, stateless c_2 whose a() does nothing, passed to the builder's a().
 */
package com.torvevia.drawinggame;

import d.c.a.a.c_2;

final class NoOpCallback implements c_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
    }

    @Override
    public final void a() {
    }
}
