/*
 * Hosts a PersonalDataFragment in one container: on creation the activity sets its layout and puts
 * a new fragment into that container.
 */
package com.velbero.app.feature.settings.ui.privacy;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.personaldata.PersonalDataBaseActivity;
import app.personaldata.PersonalDataFragment;

/**
 * Wrapper for {@link PersonalDataFragment}.
 */
public final class PersonalDataActivity extends PersonalDataBaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(com.velbero.app.R.layout.activity_personal_data);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // This runs on every onCreate, including recreation with saved state, so any fragment restored
    // into the container is replaced by a fresh one.
    transaction.replace(com.velbero.app.R.id.personalDataContainer, new PersonalDataFragment());
    transaction.commit();
  }
}
