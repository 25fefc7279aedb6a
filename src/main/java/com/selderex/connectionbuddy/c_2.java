package com.selderex.connectionbuddy;

import android.content.Context;
import android.net.ConnectivityManager;

import com.selderex.connectionbuddy.models.ConnectivityStrength;

public class c_2 {
    private Context a;
    private boolean b;
    private boolean c;
    private ConnectivityStrength d;
    private b_2 e;
    private boolean f;
    private boolean h;
    private ConnectivityManager g;
    private int i;

    /**
     * The connectivity service is looked up once here. When the builder sets no cache, a fresh d_2
     * is used.
     */
    private c_2(c_2.a_2 builder) {
        this.a = builder.a;
        this.c = builder.c;
        this.b = builder.b;
        this.d = builder.d;
        this.f = builder.e;
        this.h = builder.g;
        this.g = (ConnectivityManager) this.a().getSystemService("connectivity");
        this.i = builder.h;
        this.e = builder.f != null ? builder.f : new d_2();
    }

    public Context a() {
        return this.a;
    }

    public boolean b() {
        return this.b;
    }

    public boolean c() {
        return this.c;
    }

    public ConnectivityStrength d() {
        return this.d;
    }

    public b_2 e() {
        return this.e;
    }

    public boolean f() {
        return this.f;
    }

    public ConnectivityManager g() {
        return this.g;
    }

    public boolean h() {
        return this.h;
    }

    public int i() {
        return this.i;
    }

    /**
     * Defaults are b, c and e true, strength -1, g false, h 4. Only the application context is
     * kept, so a passed Activity is not retained.
     */
    public static class a_2 {
        private Context a;
        private boolean b = true;
        private boolean c = true;
        private ConnectivityStrength d = new ConnectivityStrength(-1);
        private boolean e = true;
        private b_2 f;
        private boolean g = false;
        private int h = 4;

        public a_2(Context context) {
            this.a = context.getApplicationContext();
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
