/*
 * Abstract Serializable base that model.SearchHistory extends; it declares no instance state.
 */
package model;

import java.io.Serializable;

public abstract class IOObject implements Serializable {
    private static long serialVersionUID = 123123123L;
}
