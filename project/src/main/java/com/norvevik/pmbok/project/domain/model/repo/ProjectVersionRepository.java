/*
 * Version lookup by the owning project's id, navigating project.id, with results in ascending
 * version number.
 */
package com.norvevik.pmbok.project.domain.model.repo;

import com.norvevik.pmbok.project.domain.model.ProjectVersion;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ProjectVersionRepository extends CrudRepository<ProjectVersion, String> {

    List<ProjectVersion> findByProjectIdOrderByNumber(String projectId);
}
