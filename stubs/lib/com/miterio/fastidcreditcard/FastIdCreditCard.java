package com.miterio.fastidcreditcard;

import android.app.Activity;

/**
 * Stand-in for the vendor's optional credit card module, which is not included: init fails as a missing
 * module does (NoClassDefFoundError), and the core carries on without it.
 */
public class FastIdCreditCard {
    public static void init(Activity activity) {
        throw new NoClassDefFoundError("credit card module not included");
    }
}
