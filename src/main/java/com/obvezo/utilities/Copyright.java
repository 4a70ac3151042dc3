package com.obvezo.utilities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a type with a copyright notice.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
@Copyright(value="\r\n\r\nLicensed Materials - Property of Examplesoft\r\n"
		+ "\r\n"
		+ "Examplesoft Products: Modeler Common\r\n"
		+ "\r\n"
		+ "\u00A9 Copyright Examplesoft Inc. 2015\r\n"
		+ "\r\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
		+ "Schedule Contract with Examplesoft Inc.\r\n"
		+ "\r\n")
public @interface Copyright {
	/**
	 * Holds the notice text; it has no default, so every use must supply one.
	 */
	public String value();
}
