package app.navigation;

import android.os.Bundle;

import app.navigation.legacy.EditProfileNavigationModel;

public final class NavigationArgumentReader {

  public static Object getNavigationModel(Bundle arguments) {
    // Reads the "argument:navigationModel" key as EditProfileNavigationModel; returns null when the key
    // is missing.
    return arguments.getParcelable("argument:navigationModel", EditProfileNavigationModel.class);
  }
}
