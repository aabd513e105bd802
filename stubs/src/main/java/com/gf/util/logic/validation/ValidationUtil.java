// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.util.logic.validation;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

/**
 * Validación Bean Validation de objetos
 */
public final class ValidationUtil {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private ValidationUtil() {
    }

    /**
     * Valida un objeto
     *
     * @param pObject instancia a validar
     * @return un texto "propiedad mensaje" por cada violación, vacío si es válido
     */
    public static List<String> validate(final Object pObject) {
        return VALIDATOR.validate(pObject).stream()
                .map(v -> v.getPropertyPath() + " " + v.getMessage())
                .collect(Collectors.toList());
    }
}
