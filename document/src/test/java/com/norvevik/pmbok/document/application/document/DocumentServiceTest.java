/*
 * Spring Boot integration tests that drive the document command and query services end to end in
 * the application context, together with the template, project, term and reference services.
 * Before each test a fresh random tenant is signed in and given a project Apollo with one version,
 * a Charter template of six sections and one document on them, so positions 0 to 5 in section
 * contents map to Title, History, Contents, Scope, Terms and References. The tests check status
 * changes and revisions, history entries written on events, section content building, term and
 * reference associations, tenant-scoped search, and cascading deletes.
 */
package com.norvevik.pmbok.document.application.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.document.application.template.TemplateService;
import com.norvevik.pmbok.document.domain.model.document.Document;
import com.norvevik.pmbok.document.domain.model.document.DocumentId;
import com.norvevik.pmbok.document.domain.model.document.Status;
import com.norvevik.pmbok.document.domain.model.document.section.SectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.history.HistorySectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.reference.ReferenceSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.repo.PersistedSectionContentRepository;
import com.norvevik.pmbok.document.domain.model.document.section.term.TermSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.text.TextSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.title.TitleSectionContent;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocElement;
import com.norvevik.pmbok.document.domain.model.document.section.toc.TocSectionContent;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntry;
import com.norvevik.pmbok.document.domain.model.history.HistoryEntryRepository;
import com.norvevik.pmbok.document.domain.model.template.SectionTemplateNotFoundException;
import com.norvevik.pmbok.document.domain.model.template.Template;
import com.norvevik.pmbok.document.domain.model.template.TemplateId;
import com.norvevik.pmbok.document.domain.model.template.section.SectionTemplateId;
import com.norvevik.pmbok.document.domain.service.document.DocumentAlreadyExistsException;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotEditableException;
import com.norvevik.pmbok.document.domain.service.document.DocumentNotFoundException;
import com.norvevik.pmbok.document.domain.service.document.listen.TemplateUsedException;
import com.norvevik.pmbok.document.domain.service.template.TemplateNotFoundException;
import com.norvevik.pmbok.project.application.ProjectCommandService;
import com.norvevik.pmbok.project.domain.model.ProjectId;
import com.norvevik.pmbok.project.domain.model.ProjectVersionId;
import com.norvevik.pmbok.project.domain.service.ProjectVersionNotFoundException;
import com.norvevik.pmbok.reference.application.ReferenceService;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;
import com.norvevik.pmbok.server.PmbokApplication;
import com.norvevik.pmbok.term.application.TermService;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class DocumentServiceTest {

    @Autowired
    private DocumentCommandService commands;

    @Autowired
    private DocumentQueryService queries;

    @Autowired
    private TemplateService templateService;

    @Autowired
    private ProjectCommandService projectCommandService;

    @Autowired
    private TermService termService;

    @Autowired
    private ReferenceService referenceService;

    /**
     * Read directly so the tests can see the history entries that events wrote, without going
     * through the services.
     */
    @Autowired
    private HistoryEntryRepository historyEntryRepository;

    /**
     * Used only to count saved section contents before and after a delete.
     */
    @Autowired
    private PersistedSectionContentRepository<?> persistedSectionContentRepository;

    /**
     * Signed in with the test's tenant during setup; the service calls made without a tenant
     * argument run under it, as the tenant switch in looksDocumentsUp shows.
     */
    @Autowired
    private IdentityTracker identityTracker;

    private TenantId tenant;
    private ProjectId projectId;
    private ProjectVersionId versionId;
    private TemplateId templateId;
    /**
     * Id of the Scope text section, the only section that the text-update tests write.
     */
    private SectionTemplateId scope;
    private DocumentId documentId;

    @BeforeEach
    void createDocument() throws Exception {
        // A random tenant per test keeps documents and templates from other tests out of the
        // tenant-scoped counts checked below.
        tenant = new TenantId(UUID.randomUUID().toString());
        identityTracker.signIn(tenant);
        projectId = projectCommandService.createProject("Apollo").getProjectId();
        // First version of the project; the title section is expected to show its number as 1.
        versionId = projectCommandService.createVersion(projectId, "first", null, true).getProjectVersionId();
        templateId = templateService.createTemplate(1, 0, "Charter").getTemplateId();
        // Sections are added in this order, giving orderIndex 0 to 5 and the content positions the
        // tests index by.
        templateService.addTitleSection(templateId, "Title");
        templateService.addHistorySection(templateId, "History");
        templateService.addTocSection(templateId, "Contents");
        scope = templateService.addTextSection(templateId, "Scope").getSectionTemplateId();
        templateService.addTermSection(templateId, "Terms");
        templateService.addReferenceSection(templateId, "References");
        documentId = commands.create(versionId, templateId).getDocumentId();
    }

    @AfterEach
    void signOut() {
        // Signs in null so that no tenant stays signed in after the test.
        identityTracker.signIn(null);
    }

    private List<String> history() {
        // Change texts of this document's history, lowest id first.
        return historyEntryRepository.findByDocumentIdOrderById(documentId.getId()).stream().map(HistoryEntry::getChanges).collect(Collectors.toList());
    }

    @Test
    void refusesASecondDocumentAndUnknownSources() {
        // The same version and template again hits the one-document-per-pair rule; unknown version
        // or template ids fail before any document is saved.
        assertThrows(DocumentAlreadyExistsException.class, () -> commands.create(versionId, templateId));
        assertThrows(ProjectVersionNotFoundException.class, () -> commands.create(new ProjectVersionId("none"), templateId));
        assertThrows(TemplateNotFoundException.class, () -> commands.create(versionId, new TemplateId("none")));
    }

    @Test
    void editsPublishesAndApproves() throws Exception {
        assertEquals(Status.NEW, queries.findBy(documentId).getStatus());
        assertEquals(Status.EDITING, commands.edit(documentId).getStatus());
        assertEquals(Status.PUBLISHED, commands.publish(documentId, "ready for review").getStatus());
        assertEquals(Status.APPROVED, commands.approve(documentId, "approved by sponsor").getStatus());
        // A new document starts at revision 1 and each status change adds one: edit gives 2,
        // publish 3, approve 4.
        assertEquals(4, queries.getRevision(documentId).getRevision());
        // Edit writes no history; only the publish and approve messages appear, in that order.
        assertEquals(List.of("ready for review", "approved by sponsor"), history());
        // Once approved, the document refuses to go back to editing.
        assertThrows(DocumentNotEditableException.class, () -> commands.edit(documentId));
        assertThrows(DocumentNotFoundException.class, () -> commands.publish(new DocumentId("none"), "x"));
    }

    @Test
    void writesATextSection() throws Exception {
        // Two writes to the same section; the second replaces the first text.
        commands.updateTextSection(documentId, scope, "Build a <bridge>");
        commands.updateTextSection(documentId, scope, "Build a bridge & a road");
        // Index 3 is the Scope section in the template built by the setup.
        TextSectionContent text = (TextSectionContent) queries.findSectionContents(documentId).get(3);
        assertEquals("Build a bridge & a road", text.getText());
        // Each write adds one entry named after the section, whatever the text.
        assertEquals(List.of("section Scope updated", "section Scope updated"), history());
        // Revision 1 plus one per text update gives 3.
        assertEquals(3, queries.getRevision(documentId).getRevision());
        // A section id unknown to the document's template is refused.
        assertThrows(SectionTemplateNotFoundException.class, () -> commands.updateTextSection(documentId, new SectionTemplateId("none"), "x"));
    }

    @Test
    void associatesTermsAndReferences() throws Exception {
        TermId wbs = termService.create(tenant, "WBS", "work breakdown structure").getTermId();
        TermId scopeTerm = termService.create(tenant, "Scope", "what is built").getTermId();
        ReferenceId guide = referenceService.create(tenant, "PMBOK Guide", "standard", new Date(), "PMI").getReferenceId();
        ReferenceId agile = referenceService.create(tenant, "Agile Guide", "practice", new Date(), "PMI").getReferenceId();
        // Four associations are made and two removed, leaving the Scope term and the PMBOK Guide
        // reference.
        commands.createAssociation(documentId, wbs);
        commands.createAssociation(documentId, scopeTerm);
        commands.createAssociation(documentId, guide);
        commands.createAssociation(documentId, agile);
        commands.deleteAssociation(documentId, wbs);
        commands.deleteAssociation(documentId, agile);

        PageRequest page = PageRequest.of(0, 10);
        assertEquals(List.of("Scope"), queries.getAssociatedTerms(page, documentId, null).map(Term::getName).getContent());
        // The removed WBS term no longer shows up when searched by name.
        assertTrue(queries.getAssociatedTerms(page, documentId, "wbs").isEmpty());
        // The lowercase query 'pmbok' is expected to match 'PMBOK Guide'.
        assertEquals(List.of("PMBOK Guide"), queries.getAssociatedReferences(page, documentId, "pmbok").map(Reference::getName).getContent());
        // Unknown term and reference ids are refused on create and on delete alike.
        assertThrows(TermNotFoundException.class, () -> commands.createAssociation(documentId, new TermId("none")));
        assertThrows(ReferenceNotFoundException.class, () -> commands.deleteAssociation(documentId, new ReferenceId("none")));
    }

    @Test
    void buildsOneContentPerSection() throws Exception {
        commands.createAssociation(documentId, termService.create(tenant, "WBS", "work").getTermId());
        commands.createAssociation(documentId, referenceService.create(tenant, "Guide", "standard", new Date(), "PMI").getReferenceId());
        // Publishing moves the revision from 1 to 2 and writes 'first issue' as the first history
        // entry.
        commands.publish(documentId, "first issue");
        List<SectionContent> contents = queries.findSectionContents(documentId);
        // One content per template section, six in all.
        assertEquals(6, contents.size());

        TitleSectionContent title = assertInstanceOf(TitleSectionContent.class, contents.get(0));
        // The title content joins template name, project title, version number and the revision's
        // status and number.
        assertEquals(List.of("Charter", "Apollo", 1, Status.PUBLISHED, 2), List.of(title.getTemplateName(), title.getProjectTitle(),
                title.getVersionNumber(), title.getRevision().getStatus(), title.getRevision().getRevision()));
        assertEquals("first issue", assertInstanceOf(HistorySectionContent.class, contents.get(1)).getHistoryEntries().get(0).getChanges());
        List<TocElement> toc = assertInstanceOf(TocSectionContent.class, contents.get(2)).getTocElements();
        // The table of contents lists every section, itself included, in orderIndex order.
        assertEquals(List.of("Title", "History", "Contents", "Scope", "Terms", "References"), toc.stream().map(TocElement::getTitle).collect(Collectors.toList()));
        // The never-written Scope section yields empty text rather than null.
        assertEquals("", assertInstanceOf(TextSectionContent.class, contents.get(3)).getText());
        assertEquals("WBS", assertInstanceOf(TermSectionContent.class, contents.get(4)).getTerms().get(0).getName());
        assertEquals("Guide", assertInstanceOf(ReferenceSectionContent.class, contents.get(5)).getReferences().get(0).getName());
    }

    @Test
    void looksDocumentsUp() throws Exception {
        // A second version with a second template gives this tenant two documents.
        ProjectVersionId second = projectCommandService.createVersion(projectId, "second", null, null).getProjectVersionId();
        TemplateId register = templateService.createTemplate(1, 0, "Risk Register").getTemplateId();
        commands.create(second, register);
        commands.publish(documentId, "out");
        PageRequest page = PageRequest.of(0, 10);

        // An empty query applies no search filter, so both documents count.
        assertEquals(2, queries.findBy(page, "").getTotalElements());
        // The test expects 'publ' to select only the published document.
        assertEquals(List.of(documentId), queries.findBy(page, "publ").map(Document::getDocumentId).getContent());
        // Within the project, 'risk' is expected to match only the Risk Register document.
        assertEquals(1, queries.findBy(page, projectId, "risk").getTotalElements());
        // A null query with the version filter returns just the first version's document.
        assertEquals(List.of(documentId), queries.findBy(page, versionId, null).map(Document::getDocumentId).getContent());
        // The second version uses only the Risk Register template.
        assertEquals(List.of("Risk Register"), queries.findUsedTemplates(second).stream().map(Template::getName).collect(Collectors.toList()));
        // Under another tenant the same search finds nothing.
        identityTracker.signIn(new TenantId("other"));
        assertTrue(queries.findBy(page, null).isEmpty());
    }

    @Test
    void deletesADocumentWithItsSectionsAndHistory() throws Exception {
        commands.updateTextSection(documentId, scope, "text");
        // The count is taken after one text section was saved, so the delete should remove exactly
        // one row.
        long saved = persistedSectionContentRepository.count();
        commands.deleteBy(documentId);
        assertThrows(DocumentNotFoundException.class, () -> queries.findBy(documentId));
        // Exactly the document's one saved text row is gone.
        assertEquals(saved - 1, persistedSectionContentRepository.count());
        // Its history, which held the 'section Scope updated' entry, is emptied too.
        assertTrue(history().isEmpty());
    }

    @Test
    void deletingAVersionDeletesItsDocuments() throws Exception {
        commands.updateTextSection(documentId, scope, "text");
        // Deleting the project version is expected to delete its documents along with their
        // history.
        projectCommandService.deleteVersion(versionId);
        assertThrows(DocumentNotFoundException.class, () -> queries.findBy(documentId));
        assertTrue(history().isEmpty());
    }

    @Test
    void keepsATemplateThatADocumentUses() throws Exception {
        // Deleting a template that a document uses fails, and the message names the document's id.
        TemplateUsedException used = assertThrows(TemplateUsedException.class, () -> templateService.deleteTemplate(templateId));
        assertTrue(used.getMessage().contains(documentId.getId()), used.getMessage());
        // The template survives the refused delete with its name unchanged, and the document is
        // still listed.
        assertEquals("Charter", templateService.findBy(templateId).getName());
        assertFalse(queries.findBy(PageRequest.of(0, 10), null).isEmpty());
    }
}
