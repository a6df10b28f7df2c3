/*
 * Spring Data CRUD repository for Stakeholder entities keyed by String ids.
 */
package com.norvevik.pmbok.project.domain.model.stakeholder;

import org.springframework.data.repository.CrudRepository;

public interface StakeholderRepository extends CrudRepository<Stakeholder, String> {
}
