/*
 * Holds survey screen state in a StateLiveData the view model can write, exposed only as a
 * read-only LiveData. Construction stores the repository and then asks it to load.
 */
package com.velbero.app.feature.survey.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import livedata.StateLiveData;

import repository.SurveyRepository;

import survey.SurveyState;

public final class SurveyViewModel extends ViewModel {

  public static final Companion Companion = new Companion(null);
  public final StateLiveData<SurveyState> mutableState;
  public final SurveyRepository repository;
  public final LiveData<SurveyState> state;

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }

  public SurveyViewModel(SurveyRepository surveyRepository) {
    this.repository = surveyRepository;
    StateLiveData<SurveyState> mutableState = new StateLiveData<>(null, 1);
    this.mutableState = mutableState;
    // state and mutableState are the same object, but observers get the LiveData type, so they
    // cannot post values through it.
    this.state = mutableState;
    surveyRepository.load();
  }
}
