/*
 * Builds a base URL of scheme, server name and optional port from the HTTP request bound to the
 * current thread, for the renderer's HostResolver contract. resolveHost obtains the request
 * through getCurrentRequest, which fails fast when no servlet request is bound, then concatenates
 * the parts and logs the result.
 */
package com.norvevik.pmbok.server;

import com.norvevik.freemarker.renderer.resolvehost.HostResolver;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class HostResolverImpl implements HostResolver {
    private static final Logger LOGGER = LoggerFactory.getLogger(HostResolverImpl.class);

    @Override
    public String resolveHost() {
        HttpServletRequest request = getCurrentRequest();

        String scheme = request.getScheme();
        String serverName = request.getServerName();
        int serverPort = request.getServerPort();

        String maybeColon = serverPort > 0 ? ":" : "";
        String maybePort = serverPort > 0 ? Integer.toString(serverPort) : "";

        // StringUtils.join with no separator concatenates the array elements directly.
        String host = StringUtils.join(new String[]{
                scheme, "://", serverName, maybeColon, maybePort
        });

        // Logged at info level on every call.
        LOGGER.info("resolved host from http request: {}", host);

        return host;
    }

    /**
     * Works only on a thread bound to a servlet request. With no request bound, Validate throws
     * NullPointerException. Non-servlet attributes make Assert throw IllegalArgumentException.
     */
    private HttpServletRequest getCurrentRequest() {
        final RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();

        Validate.notNull(
                requestAttributes,
                "current request is null, via RequestContextHolder"
        );

        Assert.isInstanceOf(ServletRequestAttributes.class, requestAttributes);

        final ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) requestAttributes;

        HttpServletRequest request = servletRequestAttributes.getRequest();

        Validate.notNull(request, "HttpServletRequest is null");

        return request;
    }
}
