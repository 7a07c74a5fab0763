/*
 * Makes fresh, default Kryo instances for a commons-pool pool, which calls create and then wrap
 * when it needs a new one; a Kryo instance is not thread-safe.
 */
package com.ellaza.tas.util;

import com.esotericsoftware.kryo.Kryo;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

/**
 * SerializerUtil 对象池创建 Kryo 实例的工厂.
 */
public class PoolableKryoFactory extends BasePooledObjectFactory<Kryo> {

	@Override
	public Kryo create() {
		return new Kryo();
	}

	@Override
	public PooledObject<Kryo> wrap(Kryo kryo) {
		return new DefaultPooledObject<Kryo>(kryo);
	}
}
