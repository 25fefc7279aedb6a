package com.jalvivel.viewmodel;

import androidx.lifecycle.p;

import b.d.b.f;

import com.jalvivel.R;
import com.jalvivel.model.DeviceRegisterRequest;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.response.CountryResponse;
import com.jalvivel.response.ForgotPassword;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.response.SignUpResponse;
import com.jalvivel.utils.ValidationUtils;

import java.util.HashMap;

/**
 * Validators return a string resource id, R.string.valid when every check passes, otherwise the
 * message for the first failing check.
 */
public final class UserViewModel extends BaseViewModel {
  public final int validateLogin(String userName, String password) {
    f.b(userName, "userName");
    f.b(password, "password");
    // Emptiness is checked before format, so "" gives invalid_email and "abc" gives
    // invalid_email_id. The password is only looked at once the user name passes.
    return userName.length() == 0 ? R.string.invalid_email : (ValidationUtils.Companion.isValidEmail(userName) ? (password.length() == 0 ? R.string.invalid_password : R.string.valid) : R.string.invalid_email_id);
  }

  /**
   * Order is: empty new password, empty confirmation, failed comparison of the two, then length
   * under 6. The oldpassword value is never checked.
   */
  public final int validateNewPassword(String oldpassword, String newpassword, String reenterpassword) {
    f.b(oldpassword, "oldpassword");
    f.b(newpassword, "newpassword");
    f.b(reenterpassword, "reenterpassword");
    // Because the comparison comes first, "abc"/"abd" reports password_confirmed_password_same,
    // while "abc"/"abc" reports length_password.
    return newpassword.length() == 0 ? R.string.invalid_new_password : (reenterpassword.length() == 0 ? R.string.invalid_confirmed_password : (!f.a(newpassword, reenterpassword) ? R.string.password_confirmed_password_same : (newpassword.length() < 6 ? R.string.length_password : R.string.valid)));
  }

  /**
   * Checks run in a fixed order that differs from the parameter order: names, email, company,
   * designation, country, then phone.
   */
  public final int validateProfile(String name, String lastname, String emailId, String contryname, String mobileno, String company, String designation) {
    f.b(name, "name");
    f.b(lastname, "lastname");
    f.b(emailId, "emailId");
    f.b(contryname, "contryname");
    f.b(mobileno, "mobileno");
    f.b(company, "company");
    f.b(designation, "designation");
    return name.length() == 0 ? R.string.invalid_fname : (lastname.length() == 0 ? R.string.invalid_lname : (emailId.length() == 0 ? R.string.invalid_email : (!ValidationUtils.Companion.isValidEmail(emailId) ? R.string.invalid_email_id : (company.length() == 0 ? R.string.invalid_company : (designation.length() == 0 ? R.string.invalid_designation : (contryname.length() == 0 ? R.string.invalid_country : (mobileno.length() == 0 ? R.string.invalid_phone : (!ValidationUtils.Companion.isValidPhone(mobileno) ? R.string.invalid_phone_no : R.string.valid))))))));
  }

  /**
   * This uses the profile order with the password checks placed between designation and country.
   */
  public final int validateSignUp(String name, String lastname, String emailId, String password, String confirmedPassword, String contryname, String mobileno, String company, String designation) {
    f.b(name, "name");
    f.b(lastname, "lastname");
    f.b(emailId, "emailId");
    f.b(password, "password");
    f.b(confirmedPassword, "confirmedPassword");
    f.b(contryname, "contryname");
    f.b(mobileno, "mobileno");
    f.b(company, "company");
    f.b(designation, "designation");
    // Length is checked before the confirmation, so "12345" with an empty confirmation reports
    // length_password.
    return name.length() == 0 ? R.string.invalid_fname : (lastname.length() == 0 ? R.string.invalid_lname : (emailId.length() == 0 ? R.string.invalid_email : (!ValidationUtils.Companion.isValidEmail(emailId) ? R.string.invalid_email_id : (company.length() == 0 ? R.string.invalid_company : (designation.length() == 0 ? R.string.invalid_designation : (password.length() == 0 ? R.string.invalid_password : (password.length() < 6 ? R.string.length_password : (confirmedPassword.length() == 0 ? R.string.invalid_confirmed_password : (!f.a(password, confirmedPassword) ? R.string.password_confirmed_password_same : (contryname.length() == 0 ? R.string.invalid_country : (mobileno.length() == 0 ? R.string.invalid_phone : (!ValidationUtils.Companion.isValidPhone(mobileno) ? R.string.invalid_phone_no : R.string.valid))))))))))));
  }

  public final p<DeviceRegisterResponse> registerDevice(DeviceRegisterRequest req) {
    f.b(req, "req");
    // Each call gets a new repository from getUserApi(), so no state carries over between
    // requests.
    return this.getUserApi().registerDevice(req);
  }

  public final p<DeviceRegisterResponse> registerDeviceForClient(DeviceRegisterRequest req, String clientId) {
    f.b(req, "req");
    f.b(clientId, "clientId");
    // The client variant goes to updateDevice rather than registerDevice.
    return this.getUserApi().updateDevice(req, clientId);
  }

  public final p<ProfileResponse> getProfile(String tokan, int id) {
    f.b(tokan, "tokan");
    return this.getUserApi().getUser(tokan, id);
  }

  public final p<ProfileResponse> updateProfile(String tokan, HashMap<String, String> hashMap) {
    f.b(tokan, "tokan");
    f.b(hashMap, "hashMap");
    // This goes to getUserWithParams. submitProfileChanges is the method that calls updateUser.
    return this.getUserApi().getUserWithParams(tokan, hashMap);
  }

  public final p<LoginResponse> login(HashMap<String, String> obj) {
    f.b(obj, "obj");
    return this.getUserApi().login(obj);
  }

  public final p<CountryResponse> getCountries() {
    // The country list comes from the repository method named createService.
    return this.getUserApi().createService();
  }

  public final p<ProfileResponse> submitProfileChanges(String tokan, HashMap<String, String> hashMap) {
    f.b(tokan, "tokan");
    f.b(hashMap, "hashMap");
    return this.getUserApi().updateUser(tokan, hashMap);
  }

  public final p<SignUpResponse> signUp(HashMap<String, String> obj) {
    f.b(obj, "obj");
    return this.getUserApi().signUp(obj);
  }

  public final p<HandShakeResponse> getHandshake() {
    return this.getUserApi().getHandshake();
  }

  public final p<ForgotPassword> forgotPassword(HashMap<String, String> hashMap) {
    f.b(hashMap, "hashMap");
    return this.getUserApi().forgotPassword(hashMap);
  }
}
