// Stand-in for the gf framework, written from gf-test's callers.
package com.gf.logic.service;

import java.util.Locale;
import java.util.Optional;

import org.springframework.context.i18n.LocaleContext;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * Utilidades de la solicitud HTTP en curso
 */
public class HttpUtilService {
    /**
     * Obtiene el idioma de la solicitud en curso
     *
     * @return el idioma, vacío fuera de una solicitud
     */
    public Optional<Locale> getRequestLocale() {
        return Optional.ofNullable(LocaleContextHolder.getLocaleContext()).map(LocaleContext::getLocale);
    }
}
