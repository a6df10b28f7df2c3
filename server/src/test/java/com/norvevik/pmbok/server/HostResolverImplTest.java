/*
 * Checks that the HostResolver bean turns the scheme, server name and port of the request bound to
 * the current thread into one origin string.
 */
package com.norvevik.pmbok.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norvevik.freemarker.renderer.resolvehost.HostResolver;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@SpringBootTest(classes = PmbokApplication.class)
class HostResolverImplTest {

    @Autowired
    private HostResolver hostResolver;

    @AfterEach
    void unbind() {
        // Unbinds the mock request so it does not leak into later tests on this thread.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void resolvesTheHostOfTheCurrentRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setScheme("https");
        request.setServerName("docs.example.org");
        request.setServerPort(8443);
        // Binding the request through RequestContextHolder lets a bean with no request parameter
        // read it.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        // The non-default port 8443 is kept in the result, after a colon.
        assertEquals("https://docs.example.org:8443", hostResolver.resolveHost());
    }
}
