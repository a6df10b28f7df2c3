/*
 * Publishes a tenant-activation event and checks that the event alone makes the default templates
 * exist for that tenant, with the charter's sections in their configured order.
 */
package com.norvevik.pmbok.doc.template.listen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tenant.event.TenantActivatedEvent;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.document.application.template.TemplateService;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.server.PmbokApplication;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class DefaultTemplatesTest {

    @Autowired
    private ApplicationEventPublisher publisher;

    @Autowired
    private TemplateService templateService;

    @Autowired
    private IdentityTracker identityTracker;

    @AfterEach
    void signOut() {
        identityTracker.signIn(null);
    }

    @Test
    void createsTheDefaultTemplatesOfAnActivatedTenant() throws Exception {
        TenantId tenant = new TenantId(UUID.randomUUID().toString());
        // Spring delivers events to listeners on the publishing thread by default, so the
        // templates should exist before this call returns.
        publisher.publishEvent(new TenantActivatedEvent(this, tenant));

        // The event carries the tenant itself, but the template lookups below need the tenant
        // signed in on this thread.
        identityTracker.signIn(tenant);
        // Two is the number of definitions in DefaultTemplateConfigs, and the fresh tenant has no
        // other templates.
        assertEquals(2, templateService.findAllTemplates().size());
        // "charter" matches only "Project Charter" of the two defaults.
        Template charter = templateService.findBy(PageRequest.of(0, 10), "charter").getContent().get(0);
        List<String> sections = templateService.findSectionTemplates(charter.getTemplateId()).stream()
                .map(SectionTemplate::getName).collect(Collectors.toList());
        // Requires the exact configured order, so section templates must come back in the order
        // they were added.
        assertEquals(List.of("Title", "History", "Contents", "Purpose", "Objectives", "Terms", "References"), sections);
    }
}
