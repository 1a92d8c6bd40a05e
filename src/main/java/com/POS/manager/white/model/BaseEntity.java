package com.POS.manager.white.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Superclass of every model: the generated "id" column that each table shares. An entity made
 * with only an id is enough for the "get" and "delete" calls of DaoService.
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true, columnName = "id")
	private Long id;

	/**
	 * ORMLite requires this no-argument constructor.
	 */
	public BaseEntity() {
		super();
	}

	public BaseEntity(long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}
}
