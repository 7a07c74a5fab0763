/*
 * Serializes objects with Kryo instances drawn from one shared commons-pool2 pool. The pool is
 * built once in a static block and holds at most 200 instances, 150 of them idle. Each serializer
 * or deserializer call borrows an instance, uses it inside try, and hands it back in finally.
 * Borrowing falls back to a new Kryo when the pool throws, so callers always get an instance.
 */
package com.ellaza.tas.util;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.NoSuchElementException;

import org.apache.commons.pool2.ObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * 基于 Kryo 对象池的序列化工具
 */
public class SerializerUtil {

	private static ObjectPool<Kryo> pool = null;
	static{
		GenericObjectPoolConfig config = new GenericObjectPoolConfig();
		config.setMaxTotal(200);
		config.setMaxIdle(150);
		pool = new GenericObjectPool<Kryo>(new PoolableKryoFactory(), config);
	}
	
	public static Object[] serializer(Object object){
		Kryo kryo = borrowKryoObject();
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		Output output = new Output(bout);
		try {
			kryo.writeObject(output, object);
			output.flush();
			byte[] os = bout.toByteArray();
			int ossize = bout.size();
			// Index 0 holds the byte[] and index 1 its length as an Integer, so callers must cast
			// each element.
			return new Object[]{os,ossize};
		} finally {
			output.close();
			returnKryoObject(kryo);
		}
	}
	
	public static <T> T deserializer(InputStream is,Class<T> t){
		Kryo kryo = borrowKryoObject();
		Input input = new Input(is);
		try {
			return kryo.readObject(input, t);
		} finally {
			input.close();
			returnKryoObject(kryo);
		}
	}
	
	public static Kryo borrowKryoObject(){
		Kryo kryo = null;
		try {
			kryo = pool.borrowObject();
		} catch (NoSuchElementException e) {
			// This instance was not created by the pool. Returning it later goes through
			// returnKryoObject, whose catch absorbs any failure.
			kryo = new Kryo();
		} catch (IllegalStateException e) {
			kryo = new Kryo();
		} catch (Exception e) {
			kryo = new Kryo();
		}
		return kryo;
	}
	
	public static void returnKryoObject(Kryo kryo){
		try {
			// Any exception from returning an instance is swallowed, so the finally blocks of the
			// callers never throw from here.
			pool.returnObject(kryo);
		} catch (Exception e) {
			kryo = null;
		}
	}
}
