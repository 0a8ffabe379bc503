// Stands in for Orma's Rx connection (Orma is not served), under the obfuscated name PuzzleDatabase
// and the generated builders hold: the connection of com.github.gfx.android.orma.g_2, opened from a
// database builder over the given table schemas.
package com.github.gfx.android.orma.rx;

import com.github.gfx.android.orma.g_2;
import com.github.gfx.android.orma.h_2;
import com.github.gfx.android.orma.j_2;

import java.util.List;

public class c_2 extends g_2 {

    public c_2(h_2<?> builder, List<? extends j_2<?>> schemas) {
        super(builder, schemas);
    }
}
