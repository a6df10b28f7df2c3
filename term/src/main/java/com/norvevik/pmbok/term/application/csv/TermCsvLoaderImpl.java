/*
 * Validates and imports glossary terms from UTF-8 CSV bytes. validateContent and loadFromCsv share
 * parse, so the same checks run for both. The parsed rows are fully checked before the first term
 * is created, so bad content creates nothing.
 */
package com.norvevik.pmbok.term.application.csv;

import com.norvevik.iam.core.application.tenant.TenantId;
import com.norvevik.pmbok.term.domain.service.TermDomainService;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads terms as CSV rows "name,content", without a header.
 */
@Service
public class TermCsvLoaderImpl implements TermCsvLoader {

    @Autowired
    private TermDomainService service;

    @Override
    public void validateContent(byte[] content) throws InvalidCsvTermContentException {
        parse(content);
    }

    @Override
    @Transactional
    public void loadFromCsv(TenantId tenantId, byte[] content) throws TermCsvLoaderException {
        try {
            for (CSVRecord row : parse(content)) {
                // Column 0 is the name and column 1 the content. parse has already ensured exactly
                // two columns, so get(1) is always in range.
                service.create(tenantId, row.get(0), row.get(1));
            }
        } catch (InvalidCsvTermContentException e) {
            // Gives load callers one exception type and keeps the parse failure, with its row
            // message, as the cause.
            throw new TermCsvLoaderException("terms not loaded", e);
        }
    }

    private List<CSVRecord> parse(byte[] content) throws InvalidCsvTermContentException {
        // Null becomes an empty string, so it fails the blank check with the same message as empty
        // input.
        String text = content == null ? "" : new String(content, StandardCharsets.UTF_8);
        if (StringUtils.isBlank(text)) {
            throw new InvalidCsvTermContentException("content is empty");
        }
        try {
            // CSVFormat.DEFAULT honours double quotes, so "a, b" is a single field. There is no
            // header handling, so every line is data.
            List<CSVRecord> rows = CSVFormat.DEFAULT.parse(new StringReader(text)).getRecords();
            for (CSVRecord row : rows) {
                if (row.size() != 2) {
                    // Record numbers start at 1. For example, "WBS,work\nScope\n" fails with "row
                    // 2: 2 columns expected, found 1".
                    throw new InvalidCsvTermContentException("row " + row.getRecordNumber() + ": 2 columns expected, found " + row.size());
                }
                // A name of only whitespace counts as empty, while content may be blank.
                if (StringUtils.isBlank(row.get(0))) {
                    throw new InvalidCsvTermContentException("row " + row.getRecordNumber() + ": name is empty");
                }
            }
            return rows;
        } catch (IOException | UncheckedIOException e) {
            // The parser may report malformed input as either exception type, and both become a
            // validation error.
            throw new InvalidCsvTermContentException("content is not CSV: " + e.getMessage());
        }
    }
}
