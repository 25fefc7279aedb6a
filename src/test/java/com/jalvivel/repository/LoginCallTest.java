package com.jalvivel.repository;

import com.jalvivel.backend.BackendServer;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;
import com.jalvivel.viewmodel.UserViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's login call (UserViewModel → ApiRepository → Retrofit) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginCallTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private static LoginResponse login(String email, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        return Loop.value(new UserViewModel().login(body));
    }

    @Test
    public void loginGetsTheSignedUpUser() {
        BackendServer.User user = server.addUser("login.ok@example.com", "secret1");
        LoginResponse response = login("login.ok@example.com", "secret1");
        assertEquals(200, response.getStatus().getCode());
        assertEquals(user.userId(), response.getData().getUserId());
        assertEquals(user.token, response.getData().getAuthToken());
        assertEquals("login.ok@example.com", response.getData().getUserEmail());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        server.addUser("login.bad@example.com", "secret1");
        LoginResponse response = login("login.bad@example.com", "not-it");
        assertEquals(401, response.getStatus().getCode());
        assertEquals("Invalid email or password.", response.getStatus().getMessage());
        assertNull(response.getData());
    }
}
