/*
 * Spring configuration that enables annotation-driven transactions, which the @Transactional
 * services and listeners depend on, and also enables JPA auditing.
 */
package com.norvevik.pmbok.project.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
@EnableJpaAuditing
public class PmbokConfig {
}
