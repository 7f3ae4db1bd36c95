/*
 * Lists request categories whose names AppController uses as Volley tags when cancelling pending
 * requests. Companion.allNames turns the constants into their name strings.
 */
package com.app.mfpay.app;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ServiceType {
    DEFAULT,
    UPDATE,
    SERVICE,
    DEPARTMENT,
    EXTRA_SERVICE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Builds a new list on each call, in declaration order: [DEFAULT, UPDATE, SERVICE,
         * DEPARTMENT, EXTRA_SERVICE]. Renaming a constant changes the tag it matches.
         */
        public final List<String> allNames() {
            ServiceType[] values = ServiceType.values();
            Collection collection = new ArrayList<>(values.length);
            for (ServiceType serviceType : values) {
                collection.add(serviceType.name());
            }
            return CollectionsKt.toList(collection);
        }

        private Companion() {
        }

        /**
         * Only this public constructor is reachable, and the static field above calls it with
         * null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
