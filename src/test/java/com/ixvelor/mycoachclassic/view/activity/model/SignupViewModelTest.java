/*
 * Tests SignupViewModel's validity LiveData, which is recomputed synchronously on each setter: the
 * post code length limit, and a phone number judged against the chosen calling code.
 */
package com.ixvelor.mycoachclassic.view.activity.model;

import static com.ixvelor.mycoachclassic.view.activity.model.SignupViewModel.SignupValidation.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SignupViewModelTest {
    private final SignupViewModel vm = new SignupViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void postCodeMayHoldTenCharactersAtMost() {
        // Ten characters is the largest valid post code; the next line shows that eleven are too
        // long.
        vm.setPostCode("0123456789");
        assertEquals(VALID, vm.getPostCodeValidity().getValue());
        vm.setPostCode("01234567890");
        assertEquals(POST_CODE_TOOLONG, vm.getPostCodeValidity().getValue());
    }

    @Test
    public void phoneNumberMustBeValidForThePickedCallingCode() {
        vm.setCountryCode(33);
        vm.setPhoneNumber("06 12 34 56 78");
        assertEquals(VALID, vm.getPhoneNumberValidity().getValue());
        // Changing only the calling code re-validates the stored number, so the same digits turn
        // invalid under code 1.
        vm.setCountryCode(1);
        assertEquals(PHONE_NUMBER_INCORRECT, vm.getPhoneNumberValidity().getValue());
        // An empty phone number counts as valid.
        vm.setPhoneNumber("");
        assertEquals(VALID, vm.getPhoneNumberValidity().getValue());
    }
}
