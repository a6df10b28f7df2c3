/*
 * Runs the reference service and its CSV loader end to end inside the full Spring Boot context.
 * Before each test a fresh random tenant is signed in on the test thread through IdentityTracker,
 * and it is cleared afterwards. page() passes no tenant, so the test relies on the service reading
 * the signed-in one. The final check, made under a second tenant, confirms this.
 */
package com.norvevik.pmbok.reference.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.iam.core.application.tracker.IdentityTracker;
import com.norvevik.pmbok.reference.application.csv.InvalidCsvReferenceContentException;
import com.norvevik.pmbok.reference.application.csv.ReferenceCsvLoader;
import com.norvevik.pmbok.reference.application.csv.ReferenceCsvLoaderException;
import com.norvevik.pmbok.reference.domain.model.reference.Reference;
import com.norvevik.pmbok.reference.domain.model.reference.ReferenceId;
import com.norvevik.pmbok.reference.domain.service.ReferenceNotFoundException;
import com.norvevik.pmbok.server.PmbokApplication;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.joda.time.LocalDate;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;

@SpringBootTest(classes = PmbokApplication.class)
class ReferenceServiceTest {

    /**
     * Two rows of name, description, date and publisher. The second description is quoted because
     * it holds a comma. Dates are day.month.year, so 15.03.2018 is 15 March 2018, as the load test
     * asserts.
     */
    private static final String CSV = "PMBOK Guide,Standard,01.09.2017,PMI\nAgile,\"Guide, practice\",15.03.2018,PMI\n";

    @Autowired
    private ReferenceService referenceService;

    @Autowired
    private ReferenceCsvLoader referenceCsvLoader;

    @Autowired
    private IdentityTracker identityTracker;

    private TenantId tenant;

    @BeforeEach
    void signIn() {
        // A random id gives each test its own tenant, so rows left behind by other tests never
        // count toward the sizes asserted.
        tenant = new TenantId(UUID.randomUUID().toString());
        identityTracker.signIn(tenant);
    }

    @AfterEach
    void signOut() {
        // Clears the thread-local tenant so a later test on the same thread does not inherit it.
        identityTracker.signIn(null);
    }

    private List<Reference> page(String query) throws Exception {
        // First page of at most 10 results, which is enough for the two rows each test creates.
        return referenceService.findBy(PageRequest.of(0, 10), query).getContent();
    }

    @Test
    void createsUpdatesFindsAndDeletesReferences() throws Exception {
        // Joda toDate gives midnight local time, so there is no time of day for the date-only
        // column to drop.
        Date date = new LocalDate(2017, 9, 1).toDate();
        ReferenceId referenceId = referenceService.create(tenant, "PMBOK", "guide", date, "PMI").getReferenceId();
        referenceService.create(tenant, "Agile", "practice", date, "PMI");
        referenceService.update(referenceId, "PMBOK Guide", "sixth edition", date, "PMI Press");
        Reference found = referenceService.findBy(referenceId);
        assertEquals("sixth edition", found.getDescription());
        assertEquals("PMI Press", found.getPublisher());
        assertEquals(date, found.getPublicationDate());
        // "guide" matches "PMBOK Guide" by case-insensitive containment, while "Agile" does not,
        // so the first hit is the updated row.
        assertEquals("PMBOK Guide", page("guide").get(0).getName());
        // An empty query matches both of this tenant's rows.
        assertEquals(2, page("").size());

        referenceService.delete(referenceId);
        // After the delete, both lookup and update report the id as not found.
        assertThrows(ReferenceNotFoundException.class, () -> referenceService.findBy(referenceId));
        assertThrows(ReferenceNotFoundException.class, () -> referenceService.update(referenceId, "a", "b", date, "c"));
        // A second fresh tenant sees nothing, even with a null query that matches every name,
        // which shows the search is scoped to the signed-in tenant.
        signIn();
        assertTrue(page(null).isEmpty());
    }

    @Test
    void validatesCsvContent() throws Exception {
        // Well-formed content passes without exception, while null content is rejected.
        referenceCsvLoader.validateContent(CSV.getBytes(StandardCharsets.UTF_8));
        assertThrows(InvalidCsvReferenceContentException.class, () -> referenceCsvLoader.validateContent(null));
        // Each bad third row breaks one rule: a missing publisher column, an empty name, or an ISO
        // date instead of day.month.year.
        for (String bad : new String[] {"A,b,01.01.2020\n", ",b,01.01.2020,c\n", "A,b,2020-01-01,c\n"}) {
            String message = assertThrows(InvalidCsvReferenceContentException.class,
                    () -> referenceCsvLoader.validateContent((CSV + bad).getBytes(StandardCharsets.UTF_8))).getMessage();
            // The two valid rows come first, so "row 3" shows that rows are counted from 1 and the
            // error names the failing one.
            assertTrue(message.contains("row 3"), message);
        }
    }

    @Test
    void loadsReferencesFromCsv() throws Exception {
        // Loads the two CSV rows for the signed-in tenant.
        referenceCsvLoader.loadFromCsv(tenant, CSV.getBytes(StandardCharsets.UTF_8));
        Reference agile = page("agile").get(0);
        // The surrounding quotes are removed, while the comma stays part of the description.
        assertEquals("Guide, practice", agile.getDescription());
        assertEquals(new LocalDate(2018, 3, 15).toDate(), agile.getPublicationDate());
        // A null query returns both loaded rows.
        assertEquals(2, page(null).size());
        // A single row with the short date 1.1 makes the load throw ReferenceCsvLoaderException.
        assertThrows(ReferenceCsvLoaderException.class, () -> referenceCsvLoader.loadFromCsv(tenant, "A,b,1.1,c".getBytes(StandardCharsets.UTF_8)));
    }
}
