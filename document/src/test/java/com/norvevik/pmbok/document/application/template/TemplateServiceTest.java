/*
 * Integration test of the template service on a full application context. A fresh random tenant is
 * signed in before each test and cleared afterwards. The tests cover template create, rename,
 * lookup, search and paging; adding, renaming, reordering and removing sections; and deleting a
 * template. Ordered section lists are read back through a shared helper so that each add or move
 * can be checked by position.
 */
package com.norvevik.pmbok.document.application.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplate;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionType;
import com.norvevik.pmbok.document.domain.service.template.TemplateAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.server.PmbokApplication;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class TemplateServiceTest {

    @Autowired
    private TemplateService service;

    @Autowired
    private IdentityTracker identityTracker;

    @BeforeEach
    void signIn() {
        // Each test gets a new random tenant, so the counts asserted below, such as exactly two
        // templates, only hold if the service scopes templates to the signed-in tenant.
        identityTracker.signIn(new TenantId(UUID.randomUUID().toString()));
    }

    @AfterEach
    void signOut() {
        // Signing in with null clears the tenant so it does not leak into the next test.
        identityTracker.signIn(null);
    }

    /**
     * Keeps the order findSectionTemplates returns, so list comparisons against this helper also
     * check section order.
     */
    private List<String> names(TemplateId templateId) throws Exception {
        return service.findSectionTemplates(templateId).stream().map(SectionTemplate::getName).collect(Collectors.toList());
    }

    @Test
    void createsRenamesFindsAndPagesTemplates() throws Exception {
        TemplateId charter = service.createTemplate(1, 0, "Charter").getTemplateId();
        service.createTemplate(1, 0, "Risk Register");
        // A different first argument does not avoid the clash, so uniqueness is checked by name
        // alone.
        assertThrows(TemplateAlreadyExistsException.class, () -> service.createTemplate(2, 0, "Charter"));
        service.updateTemplateName(charter, "Project Charter");
        assertEquals("Project Charter", service.findBy(charter).getName());
        assertThrows(TemplateNotFoundException.class, () -> service.findBy(new TemplateId("none")));
        assertEquals(2, service.findAllTemplates().size());
        // "RISK" matches "Risk Register" but not "Charter", so the search is case-insensitive and
        // partial and returns one of the two templates.
        assertEquals(List.of("Risk Register"), service.findBy(PageRequest.of(0, 10), "RISK").map(Template::getName).getContent());
        // A blank filter matches every template of the tenant, giving a total of 2.
        assertEquals(2, service.findBy(PageRequest.of(0, 10), " ").getTotalElements());
    }

    @Test
    void managesSections() throws Exception {
        TemplateId id = service.createTemplate(1, 0, "Charter").getTemplateId();
        // One section of each kind is added, and the order of these calls is the order expected
        // back.
        service.addTitleSection(id, "Title");
        service.addTocSection(id, "Contents");
        service.addHistorySection(id, "History");
        SectionTemplateId scope = service.addTextSection(id, "Scope").getSectionTemplateId();
        service.addTermSection(id, "Terms");
        SectionTemplateId references = service.addReferenceSection(id, "References").getSectionTemplateId();
        // History, term and reference sections are limited to one per template, and a different
        // name does not get round this.
        assertThrows(SectionTemplateAlreadyExistsException.class, () -> service.addHistorySection(id, "again"));
        assertThrows(SectionTemplateAlreadyExistsException.class, () -> service.addTermSection(id, "again"));
        assertThrows(SectionTemplateAlreadyExistsException.class, () -> service.addReferenceSection(id, "again"));
        assertEquals(List.of("Title", "Contents", "History", "Scope", "Terms", "References"), names(id));
        // Six sections, one per kind, are expected to cover every SectionType, so a new enum
        // constant without a matching add call here makes this fail.
        assertEquals(EnumSet.allOf(SectionType.class), service.findSectionTypesUsedBy(id));

        service.updateSectionName(id, scope, "Project scope");
        assertEquals("Project scope", service.findSectionTemplateBy(scope).getName());
        // Moving Scope from index 3 to 1 shifts Contents and History down one place each, giving
        // Title, Project scope, Contents, History, Terms, References.
        service.updateSectionOrder(id, scope, 1);
        assertEquals(List.of("Title", "Project scope", "Contents", "History", "Terms", "References"), names(id));
        // Order indexes stay contiguous from 0 after the move, with no gaps or repeats.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), service.findSectionTemplates(id).stream().map(SectionTemplate::getOrderIndex).collect(Collectors.toList()));

        service.removeSection(id, references);
        assertEquals(List.of("Title", "Project scope", "Contents", "History", "Terms"), names(id));
        // Removing the only reference section also drops its type from the used types.
        assertEquals(Set.of(SectionType.SECTION_TITLE, SectionType.SECTION_TEXT, SectionType.SECTION_CONTENTS, SectionType.SECTION_HISTORY, SectionType.SECTION_TERM),
                service.findSectionTypesUsedBy(id));
        // A second removal of the same section fails instead of passing silently.
        assertThrows(SectionTemplateNotFoundException.class, () -> service.removeSection(id, references));
        assertThrows(SectionTemplateNotFoundException.class, () -> service.findSectionTemplateBy(references));
    }

    @Test
    void deletesAnUnusedTemplate() throws Exception {
        TemplateId id = service.createTemplate(1, 0, "Charter").getTemplateId();
        service.addTextSection(id, "Scope");
        // The template still has a section but no document is made from it here, and deletion
        // succeeds.
        service.deleteTemplate(id);
        assertThrows(TemplateNotFoundException.class, () -> service.findBy(id));
    }
}
