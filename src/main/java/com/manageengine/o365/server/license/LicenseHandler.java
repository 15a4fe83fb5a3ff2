package com.manageengine.o365.server.license;

/**
 * The licence check. It answers not purchased: no setting, file or start flag changes that, only a
 * test's own call to setLicensePurchased.
 */
public final class LicenseHandler {

  private static boolean licensePurchased;

  private LicenseHandler() {
  }

  public static boolean isLicensePurchased() {
    return licensePurchased;
  }

  static void setLicensePurchased(boolean purchased) {
    licensePurchased = purchased;
  }
}
