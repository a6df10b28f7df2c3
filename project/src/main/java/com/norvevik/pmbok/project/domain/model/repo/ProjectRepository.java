/*
 * Paged project lookup by tenant. The derived query matches tenantId exactly and matches title as
 * a case-insensitive substring, so "bridge" finds "Alpha Bridge".
 */
package com.norvevik.pmbok.project.domain.model.repo;

import com.norvevik.pmbok.project.domain.model.Project;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ProjectRepository extends PagingAndSortingRepository<Project, String> {

    Page<Project> findByTenantIdAndTitleContainingIgnoreCase(String tenantId, String title, Pageable pageable);
}
