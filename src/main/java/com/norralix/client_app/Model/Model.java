package com.norralix.client_app.Model;

/**
 * A bike model entry. The adapters only name it as a list type.
 */
public class Model {
}
