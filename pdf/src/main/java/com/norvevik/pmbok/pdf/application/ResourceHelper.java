/*
 * Reads each named Spring Resource fully into memory, giving a name-to-bytes map in the shape
 * PdfGeneratorService.generatePdfFromHtml accepts as resources.
 */
package com.norvevik.pmbok.pdf.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.Validate;
import org.springframework.core.io.Resource;

/**
 * Provide tools to get resource content
 */
public abstract class ResourceHelper {

  public static Map<String, byte[]> getContent(Map<String, Resource> resources) {
    Validate.notNull(resources, "resources is null");

    final Map<String, byte[]> result = new HashMap<>(resources.size());

    resources.forEach((name, resource) -> {
      // Try-with-resources closes each stream, even when reading it fails.
      try (InputStream inputStream = resource.getInputStream()) {
        final byte[] content = IOUtils.toByteArray(inputStream);

        result.put(name, content);

      } catch (IOException e) {
        // A single unreadable resource aborts the whole call with an unchecked exception, so no
        // partial map is returned.
        throw new RuntimeException(e);
      }
    });

    return result;
  }

}
