package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Builds entity keys from the ids the clients send, as numbers or as text.
 */
public class EntityKeyFactory {

	/**
	 * The id's text must parse as a long, so 42 and "42" give the same key. No version is passed.
	 */
	public static <T> EntityKey<T> createEntityKey(Serializable id, Class<T> entityClass) {
		return createEntityKey(Long.valueOf(id.toString()), null, entityClass);
	}

	public static <T> EntityKey<T> createEntityKey(Long id, Integer version, Class<T> entityClass) {
		return new EntityKey<T>(id, version);
	}
}
