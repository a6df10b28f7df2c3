package com.norvevik.freemarker.renderer.resolvehost;

/**
 * Stand-in for the renderer library's interface: resolves the host the service is reached at.
 */
public interface HostResolver {

    String resolveHost();
}
