/*
 * Validates login, password-change, profile and sign-up input, and forwards account calls to a new
 * user repository. Each validator checks fields in a fixed order and returns the string resource
 * of the first failure, or R.string.valid when every check passes, so the caller shows one message
 * at a time. Because of this, the order decides which message wins when several fields are wrong.
 * The network methods return the repository's LiveData unchanged.
 */
package com.jalvivel.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.R;
import com.jalvivel.model.DeviceRegisterRequest;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.response.CountryResponse;
import com.jalvivel.response.ForgotPassword;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.response.SignUpResponse;
import com.jalvivel.helper.AppUtils;

import java.util.HashMap;

public final class UserViewModel extends BaseViewModel {
  /**
   * The checks run in this order: an empty user name gives invalid_email, a name that fails the
   * email check gives invalid_email_id, and then an empty password gives invalid_password. For
   * example, ("", "secret") returns invalid_email without looking at the password.
   */
  public final int validateLogin(String userName, String password) {
    Intrinsics.checkParameterIsNotNull(userName, "userName");
    Intrinsics.checkParameterIsNotNull(password, "password");
    return userName.length() == 0 ? R.string.invalid_email : (AppUtils.Helpers.isValidEmail(userName) ? (password.length() == 0 ? R.string.invalid_password : R.string.valid) : R.string.invalid_email_id);
  }

  /**
   * The checks run in this order: an empty new password, then an empty re-entered password, then
   * equality, then a minimum length of 6. ("abc", "abc") gives length_password, while ("abcdef",
   * "abcdeg") gives password_confirmed_password_same because equality is tested before length.
   */
  public final int validateNewPassword(String oldpassword, String newpassword, String reenterpassword) {
    Intrinsics.checkParameterIsNotNull(oldpassword, "oldpassword");
    Intrinsics.checkParameterIsNotNull(newpassword, "newpassword");
    Intrinsics.checkParameterIsNotNull(reenterpassword, "reenterpassword");
    return newpassword.length() == 0 ? R.string.invalid_new_password : (reenterpassword.length() == 0 ? R.string.invalid_confirmed_password : (!Intrinsics.areEqual(newpassword, reenterpassword) ? R.string.password_confirmed_password_same : (newpassword.length() < 6 ? R.string.length_password : R.string.valid)));
  }

  public final int validateProfile(String name, String lastname, String emailId, String contryname, String mobileno, String company, String designation) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(lastname, "lastname");
    Intrinsics.checkParameterIsNotNull(emailId, "emailId");
    Intrinsics.checkParameterIsNotNull(contryname, "contryname");
    Intrinsics.checkParameterIsNotNull(mobileno, "mobileno");
    Intrinsics.checkParameterIsNotNull(company, "company");
    Intrinsics.checkParameterIsNotNull(designation, "designation");
    // The checks run in this order: first name, last name, email (empty, then format), company,
    // designation, country, phone (empty, then format). A form with both company and country blank
    // therefore reports invalid_company.
    return name.length() == 0 ? R.string.invalid_fname : (lastname.length() == 0 ? R.string.invalid_lname : (emailId.length() == 0 ? R.string.invalid_email : (!AppUtils.Helpers.isValidEmail(emailId) ? R.string.invalid_email_id : (company.length() == 0 ? R.string.invalid_company : (designation.length() == 0 ? R.string.invalid_designation : (contryname.length() == 0 ? R.string.invalid_country : (mobileno.length() == 0 ? R.string.invalid_phone : (!AppUtils.Helpers.isValidPhone(mobileno) ? R.string.invalid_phone_no : R.string.valid))))))));
  }

  /**
   * Same order as validateProfile, with the password checks placed after designation: empty,
   * shorter than 6, empty confirmation, mismatch. Password "abc" with confirmation "xyz" gives
   * length_password, because length is tested before the match.
   */
  public final int validateSignUp(String name, String lastname, String emailId, String password, String confirmedPassword, String contryname, String mobileno, String company, String designation) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(lastname, "lastname");
    Intrinsics.checkParameterIsNotNull(emailId, "emailId");
    Intrinsics.checkParameterIsNotNull(password, "password");
    Intrinsics.checkParameterIsNotNull(confirmedPassword, "confirmedPassword");
    Intrinsics.checkParameterIsNotNull(contryname, "contryname");
    Intrinsics.checkParameterIsNotNull(mobileno, "mobileno");
    Intrinsics.checkParameterIsNotNull(company, "company");
    Intrinsics.checkParameterIsNotNull(designation, "designation");
    return name.length() == 0 ? R.string.invalid_fname : (lastname.length() == 0 ? R.string.invalid_lname : (emailId.length() == 0 ? R.string.invalid_email : (!AppUtils.Helpers.isValidEmail(emailId) ? R.string.invalid_email_id : (company.length() == 0 ? R.string.invalid_company : (designation.length() == 0 ? R.string.invalid_designation : (password.length() == 0 ? R.string.invalid_password : (password.length() < 6 ? R.string.length_password : (confirmedPassword.length() == 0 ? R.string.invalid_confirmed_password : (!Intrinsics.areEqual(password, confirmedPassword) ? R.string.password_confirmed_password_same : (contryname.length() == 0 ? R.string.invalid_country : (mobileno.length() == 0 ? R.string.invalid_phone : (!AppUtils.Helpers.isValidPhone(mobileno) ? R.string.invalid_phone_no : R.string.valid))))))))))));
  }

  public final MutableLiveData<DeviceRegisterResponse> registerDevice(DeviceRegisterRequest req) {
    Intrinsics.checkParameterIsNotNull(req, "req");
    return this.getUserApi().registerDevice(req);
  }

  /**
   * Unlike registerDevice, this calls the repository's updateDevice and passes the client id with
   * the request.
   */
  public final MutableLiveData<DeviceRegisterResponse> registerDeviceForClient(DeviceRegisterRequest req, String clientId) {
    Intrinsics.checkParameterIsNotNull(req, "req");
    Intrinsics.checkParameterIsNotNull(clientId, "clientId");
    return this.getUserApi().updateDevice(req, clientId);
  }

  public final MutableLiveData<ProfileResponse> getProfile(String tokan, int id) {
    Intrinsics.checkParameterIsNotNull(tokan, "tokan");
    return this.getUserApi().getUser(tokan, id);
  }

  /**
   * Forwards to the repository's getUserWithParams; the call to updateUser is made by
   * submitProfileChanges.
   */
  public final MutableLiveData<ProfileResponse> updateProfile(String tokan, HashMap<String, String> hashMap) {
    Intrinsics.checkParameterIsNotNull(tokan, "tokan");
    Intrinsics.checkParameterIsNotNull(hashMap, "hashMap");
    return this.getUserApi().getUserWithParams(tokan, hashMap);
  }

  /**
   * The map is forwarded as given, and nothing here runs validateLogin, so callers must validate
   * before building the map.
   */
  public final MutableLiveData<LoginResponse> login(HashMap<String, String> obj) {
    Intrinsics.checkParameterIsNotNull(obj, "obj");
    return this.getUserApi().login(obj);
  }

  /**
   * Takes no token or arguments, and neither does getHandshake.
   */
  public final MutableLiveData<CountryResponse> getCountries() {
    return this.getUserApi().getCountries();
  }

  public final MutableLiveData<ProfileResponse> submitProfileChanges(String tokan, HashMap<String, String> hashMap) {
    Intrinsics.checkParameterIsNotNull(tokan, "tokan");
    Intrinsics.checkParameterIsNotNull(hashMap, "hashMap");
    return this.getUserApi().updateUser(tokan, hashMap);
  }

  /**
   * As with login, validateSignUp is not run here; the map goes straight to the repository.
   */
  public final MutableLiveData<SignUpResponse> signUp(HashMap<String, String> obj) {
    Intrinsics.checkParameterIsNotNull(obj, "obj");
    return this.getUserApi().signUp(obj);
  }

  public final MutableLiveData<HandShakeResponse> getHandshake() {
    return this.getUserApi().getHandshake();
  }

  public final MutableLiveData<ForgotPassword> forgotPassword(HashMap<String, String> hashMap) {
    Intrinsics.checkParameterIsNotNull(hashMap, "hashMap");
    return this.getUserApi().forgotPassword(hashMap);
  }
}
