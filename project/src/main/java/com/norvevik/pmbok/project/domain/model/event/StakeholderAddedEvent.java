/*
 * Spring application event that carries the added Stakeholder object itself, unlike the version
 * events, which carry only an id.
 */
package com.norvevik.pmbok.project.domain.model.event;

import com.norvevik.pmbok.project.domain.model.stakeholder.Stakeholder;

import org.springframework.context.ApplicationEvent;

public class StakeholderAddedEvent extends ApplicationEvent {

    private final Stakeholder stakeholder;

    public StakeholderAddedEvent(Object source, Stakeholder stakeholder) {
        super(source);
        this.stakeholder = stakeholder;
    }

    public Stakeholder getStakeholder() { return this.stakeholder; }
}
