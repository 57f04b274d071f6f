/*
 * Serializable holder of four public strings. The three-argument constructor fills weidu, dulian1
 * and dw, and leaves bfb null.
 */
package com.daltetia.pettime.chartutil;

import java.io.Serializable;

public class Information implements Serializable {
    public String weidu, dw, bfb;

    public Information(String weidu, String dulian1, String dulian2) {
        this.weidu = weidu;
        this.dulian1 = dulian1;
        this.dw = dulian2;
    }

    public String dulian1;

    public Information() {
    }
}
