/*
 * Sign-up state that outlives configuration changes. Setters store the country, language, phone
 * number, calling code and post code. The three setters that affect validation recompute a result
 * and push it into a LiveData that observers watch. Post code validity depends only on length, and
 * phone validity uses libphonenumber with the region taken from the calling code. Because setValue
 * is used, the setters must be called on the main thread.
 */
package com.ixvelor.mycoachclassic.view.activity.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

/**
 * Values of the sign-up screens, shared by its fragments. Setting the post code, the phone number
 * or its country code re-validates that field and publishes its validity.
 */
public class SignupViewModel extends AndroidViewModel {

    /**
     * Example: a 10-character post code is VALID and an 11-character one is POST_CODE_TOOLONG.
     */
    public static final int POST_CODE_MAX_LENGTH = 10;

    public enum SignupValidation {
        VALID,
        POST_CODE_TOOLONG,
        PHONE_NUMBER_INCORRECT
    }

    /**
     * Both LiveData start empty, so observers receive nothing until the matching setter first
     * runs.
     */
    private final MutableLiveData<SignupValidation> postCodeValidity = new MutableLiveData<>();
    private final MutableLiveData<SignupValidation> phoneNumberValidity = new MutableLiveData<>();
    /**
     * Created lazily on the first non-empty number, so empty input never builds it.
     */
    private PhoneNumberUtil phoneNumberUtil;
    /**
     * Stays 0 until setCountryCode runs; libphonenumber maps a code without a region to "ZZ".
     */
    private int countryCode;
    private String country;
    private String language;
    private String phoneNumber;
    private String postCode;

    public SignupViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A number set before the code is checked against the old code, then checked again here.
     */
    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
        validatePhoneNumber();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        validatePhoneNumber();
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
        // Null and empty post codes are VALID; length counts UTF-16 chars.
        postCodeValidity.setValue(postCode != null && postCode.length() > POST_CODE_MAX_LENGTH
                ? SignupValidation.POST_CODE_TOOLONG : SignupValidation.VALID);
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostCode() {
        return postCode;
    }

    public LiveData<SignupValidation> getPostCodeValidity() {
        return postCodeValidity;
    }

    public LiveData<SignupValidation> getPhoneNumberValidity() {
        return phoneNumberValidity;
    }

    /**
     * An empty number is valid (not given); any other must be a valid number of the country
     * calling code picked.
     */
    private void validatePhoneNumber() {
        // A whitespace-only number counts as not given, but the stored value keeps its spaces.
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            phoneNumberValidity.setValue(SignupValidation.VALID);
            return;
        }
        if (phoneNumberUtil == null) {
            // The cast selects createInstance's Context overload, which loads the metadata through
            // that context.
            phoneNumberUtil = PhoneNumberUtil.createInstance((Context) getApplication());
        }
        boolean valid;
        try {
            // Example: code 0 gives region "ZZ", so "0612345678" fails to parse and becomes
            // PHONE_NUMBER_INCORRECT.
            String region = phoneNumberUtil.getRegionCodeForCountryCode(countryCode);
            // A number with a leading + is parsed by its own prefix, so it can be valid even when
            // it belongs to a different calling code than countryCode.
            valid = phoneNumberUtil.isValidNumber(phoneNumberUtil.parse(phoneNumber, region));
        } catch (NumberParseException e) {
            valid = false;
        }
        phoneNumberValidity.setValue(valid ? SignupValidation.VALID : SignupValidation.PHONE_NUMBER_INCORRECT);
    }
}
