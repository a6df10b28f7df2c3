/*
 * Imports references from CSV bytes for a given tenant. parse decodes the bytes as UTF-8 and
 * checks every row for column count, a non-blank name and a valid date before returning them.
 * validateContent and loadFromCsv therefore apply the same rules, and the loader creates nothing
 * unless the whole file passes.
 */
package com.norvevik.pmbok.reference.application.csv;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.reference.domain.service.ReferenceDomainService;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads references as CSV rows "name,description,publicationDate,publisher", without a header;
 * the date is dd.MM.yyyy.
 */
@Service
public class ReferenceCsvLoaderImpl implements ReferenceCsvLoader {

    /**
     * Joda formatters are immutable and thread-safe, so one shared instance serves all calls; for
     * example, 05.03.2021 parses to 5 March 2021 at midnight in the default time zone.
     */
    private static final DateTimeFormatter DATE = DateTimeFormat.forPattern("dd.MM.yyyy");

    @Autowired
    private ReferenceDomainService service;

    @Override
    public void validateContent(byte[] content) throws InvalidCsvReferenceContentException {
        parse(content);
    }

    @Override
    @Transactional
    public void loadFromCsv(TenantId tenantId, byte[] csv) throws ReferenceCsvLoaderException {
        try {
            for (CSVRecord row : parse(csv)) {
                service.create(tenantId, row.get(0), row.get(1), date(row), row.get(3));
            }
        } catch (InvalidCsvReferenceContentException e) {
            // A validation failure is rethrown as the loader's own exception, with the original as
            // its cause.
            throw new ReferenceCsvLoaderException("references not loaded", e);
        }
    }

    private static Date date(CSVRecord row) {
        // A value like 2021-03-05 or 32.01.2021 makes parseDateTime throw
        // IllegalArgumentException, which parse turns into a row error.
        return DATE.parseDateTime(row.get(2)).toDate();
    }

    private List<CSVRecord> parse(byte[] content) throws InvalidCsvReferenceContentException {
        // Null content is treated as empty text and is rejected just below.
        String text = content == null ? "" : new String(content, StandardCharsets.UTF_8);
        if (StringUtils.isBlank(text)) {
            throw new InvalidCsvReferenceContentException("content is empty");
        }
        try {
            // The DEFAULT format is comma-separated, uses double quotes around fields that contain
            // commas, skips empty lines and has no header, so the first line is data.
            List<CSVRecord> rows = CSVFormat.DEFAULT.parse(new StringReader(text)).getRecords();
            for (CSVRecord row : rows) {
                if (row.size() != 4) {
                    // Record numbers start at 1, so the message names the row in the file; a
                    // trailing comma gives 5 columns and fails here.
                    throw new InvalidCsvReferenceContentException("row " + row.getRecordNumber() + ": 4 columns expected, found " + row.size());
                }
                if (StringUtils.isBlank(row.get(0))) {
                    throw new InvalidCsvReferenceContentException("row " + row.getRecordNumber() + ": name is empty");
                }
                try {
                    // The date is parsed here only to validate it; it is parsed again when the row
                    // is created.
                    date(row);
                } catch (IllegalArgumentException e) {
                    throw new InvalidCsvReferenceContentException("row " + row.getRecordNumber() + ": publication date is not dd.MM.yyyy: " + row.get(2));
                }
            }
            return rows;
        } catch (IOException | UncheckedIOException e) {
            throw new InvalidCsvReferenceContentException("content is not CSV: " + e.getMessage());
        }
    }
}
