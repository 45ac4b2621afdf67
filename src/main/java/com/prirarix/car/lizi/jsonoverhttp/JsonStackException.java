/*
 * Checked exception that carries a message for a failure while sending a request or reading its
 * reply.
 */
package com.prirarix.car.lizi.jsonoverhttp;

/**
 * 表示JsonStack过程中的异。
 * 
 */
public class JsonStackException extends Exception {

	private static final long serialVersionUID = 1L;

	public JsonStackException(String message) {
		super(message);
	}

}
