/*
 * User form class with no fields or methods; it holds nothing.
 */
package com.app.model.form;

public class UserForm {
}
