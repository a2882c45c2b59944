/*
 * Holds the application's identifier and description for the keys server, built through a mutable
 * Builder into an immutable value.
 */
package com.selbevia.origo.api;

/**
 * How the application identifies itself to the keys server.
 */
public final class OrigoApiConfiguration {

    private final String applicationId;
    private final String applicationDescription;

    /**
     * Copies the builder's current values, so later builder changes do not affect this instance.
     */
    private OrigoApiConfiguration(Builder builder) {
        this.applicationId = builder.applicationId;
        this.applicationDescription = builder.applicationDescription;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationDescription() {
        return applicationDescription;
    }

    public static final class Builder {

        private String applicationId;
        private String applicationDescription;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApplicationDescription(String applicationDescription) {
            this.applicationDescription = applicationDescription;
            return this;
        }

        /**
         * Unset values stay null; each call gives a new instance from the values set so far, so
         * one builder can build several.
         */
        public OrigoApiConfiguration build() {
            return new OrigoApiConfiguration(this);
        }
    }
}
