/*
 * Stand-in for Amplify's com.amplifyframework.analytics.UserProfile (not served here): name,
 * email, location and custom properties, built through a builder.
 */
package com.amplifyframework.analytics;

public final class UserProfile {

  public final String name;
  public final String email;
  public final Location location;
  public final AnalyticsProperties customProperties;

  private UserProfile(Builder builder) {
    name = builder.name;
    email = builder.email;
    location = builder.location;
    customProperties = builder.customProperties;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Amplify's builder also sets a plan; this stub covers only name, email, location and custom
   * properties.
   */
  public static final class Builder {
    private String name;
    private String email;
    private Location location;
    private AnalyticsProperties customProperties;

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder location(Location location) {
      this.location = location;
      return this;
    }

    public Builder customProperties(AnalyticsProperties properties) {
      this.customProperties = properties;
      return this;
    }

    public UserProfile build() {
      return new UserProfile(this);
    }
  }

  /**
   * Holds only the country; Amplify's Location also carries latitude, longitude, postal code, city
   * and region.
   */
  public static final class Location {
    public final String country;

    private Location(String country) {
      this.country = country;
    }

    public static LocationBuilder builder() {
      return new LocationBuilder();
    }

    public static final class LocationBuilder {
      private String country;

      public LocationBuilder country(String country) {
        this.country = country;
        return this;
      }

      public Location build() {
        return new Location(country);
      }
    }
  }
}
