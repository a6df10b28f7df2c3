/*
 * Runs the term service and CSV loader against the full application context. A fresh random tenant
 * is signed in on the test thread before each test and cleared after it. Paged searches use the
 * signed-in tenant, so the counts asserted include only the rows the current test made.
 */
package com.norvevik.pmbok.term.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.server.PmbokApplication;
import com.norvevik.pmbok.term.application.csv.InvalidCsvTermContentException;
import com.norvevik.pmbok.term.application.csv.TermCsvLoader;
import com.norvevik.pmbok.term.application.csv.TermCsvLoaderException;
import com.norvevik.pmbok.term.domain.model.term.Term;
import com.norvevik.pmbok.term.domain.model.term.TermId;
import com.norvevik.pmbok.term.domain.service.TermNotFoundException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class TermServiceTest {

    @Autowired
    private TermService termService;

    @Autowired
    private TermCsvLoader termCsvLoader;

    @Autowired
    private IdentityTracker identityTracker;

    private TenantId tenant;

    @BeforeEach
    void signIn() {
        // A random id keeps other tests' terms out of every count.
        tenant = new TenantId(UUID.randomUUID().toString());
        identityTracker.signIn(tenant);
    }

    @AfterEach
    void signOut() {
        // Clears the thread-local tenant so it cannot carry into the next test.
        identityTracker.signIn(null);
    }

    private List<Term> page(String filter) throws Exception {
        // First page of up to 10 results, while each test creates at most two terms.
        return termService.findBy(PageRequest.of(0, 10), filter).getContent();
    }

    @Test
    void createsUpdatesFindsAndDeletesTerms() throws Exception {
        TermId termId = termService.create(tenant, "WBS", "work").getTermId();
        termService.create(tenant, "Scope", "scope");
        termService.update(termId, "WBS", "work breakdown structure");
        assertEquals("work breakdown structure", termService.findBy(termId).getContent());
        // "wb" matches WBS regardless of case, while Scope does not.
        assertEquals("WBS", page("wb").get(0).getName());
        // A single space is trimmed to empty and so matches both terms.
        assertEquals(2, page(" ").size());

        termService.delete(termId);
        // After the delete, both lookup and update report the id as not found.
        assertThrows(TermNotFoundException.class, () -> termService.findBy(termId));
        assertThrows(TermNotFoundException.class, () -> termService.update(termId, "a", "b"));
        // A newly signed-in tenant sees none of the first tenant's terms, even with a null filter.
        signIn();
        assertTrue(page(null).isEmpty());
    }

    @Test
    void validatesCsvContent() throws Exception {
        // The quoted "a, b" is one field, so both rows have exactly two columns.
        termCsvLoader.validateContent("WBS,work\nScope,\"a, b\"\n".getBytes(StandardCharsets.UTF_8));
        // An empty byte array decodes to blank text and is rejected.
        assertThrows(InvalidCsvTermContentException.class, () -> termCsvLoader.validateContent(new byte[0]));
        String wrongColumns = assertThrows(InvalidCsvTermContentException.class,
                () -> termCsvLoader.validateContent("WBS,work\nScope\n".getBytes(StandardCharsets.UTF_8))).getMessage();
        // The one-column Scope line is record 2, because counting starts at 1.
        assertTrue(wrongColumns.contains("row 2"), wrongColumns);
        String emptyName = assertThrows(InvalidCsvTermContentException.class,
                () -> termCsvLoader.validateContent(" ,work\n".getBytes(StandardCharsets.UTF_8))).getMessage();
        // A name of one space counts as empty.
        assertTrue(emptyName.contains("row 1"), emptyName);
    }

    @Test
    void loadsTermsFromCsv() throws Exception {
        termCsvLoader.loadFromCsv(tenant, "WBS,work\nScope,\"a, b\"\n".getBytes(StandardCharsets.UTF_8));
        // The quotes are removed on load, leaving the comma inside the content.
        assertEquals("a, b", page("scope").get(0).getContent());
        assertEquals(2, page(null).size());
        // "x" has one column, so parse rejects it and the load wraps the error in
        // TermCsvLoaderException.
        assertThrows(TermCsvLoaderException.class, () -> termCsvLoader.loadFromCsv(tenant, "x".getBytes(StandardCharsets.UTF_8)));
    }
}
