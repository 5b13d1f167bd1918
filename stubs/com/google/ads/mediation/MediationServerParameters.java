// Stand-in for the Google Mobile Ads mediation API (ad network SDK): types only.
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Base of the parameters a mediation network receives from the server. */
public abstract class MediationServerParameters {

    /** Names the server parameter a field receives. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        String name();
    }
}
