/*
 * Boots the Spring application with component, entity and repository scanning widened to every
 * com.norvevik package, so modules outside this package share one context. It also registers
 * HostResolverImpl as the context's HostResolver bean.
 */
package com.norvevik.pmbok.server;

import com.norvevik.freemarker.renderer.resolvehost.HostResolver;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Starts the service: every part under com.norvevik, its entities and repositories.
 */
@SpringBootApplication(scanBasePackages = "com.norvevik")
@EntityScan("com.norvevik")
@EnableJpaRepositories("com.norvevik")
public class PmbokApplication {

    public static void main(String[] args) {
        SpringApplication.run(PmbokApplication.class, args);
    }

    @Bean
    public HostResolver hostResolver() {
        return new HostResolverImpl();
    }
}
