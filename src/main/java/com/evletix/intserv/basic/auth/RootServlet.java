/*
 * Base servlet through which every GET or POST runs one fixed pipeline before calling the
 * subclass's process. doPost first tags the log context with a request ID and session ID. It then
 * authenticates the user by a cross-login token or by the session user plus a URI access check,
 * and refuses users over the online limit. Refusals forward to INDEX_PAGE with a reason code, and
 * exceptions go to ERROR_PAGE. The page paths are derived once, at class load, from properties.
 */
package com.evletix.intserv.basic.auth;

import com.evletix.intserv.basic.auth.login.ISLogin;
import com.evletix.intserv.basic.auth.login.UserOnline;
import com.evletix.intserv.basic.auth.user.ISUser;
import com.evletix.intserv.basic.auth.user.UserAccessClient;
import com.evletix.intserv.basic.runtime.Property;
import com.evletix.intserv.basic.util.log.Log;
import com.evletix.intserv.basic.util.log.LogFactory;
import com.evletix.intserv.basic.util.security.MsgDigest;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.MDC;

public abstract class RootServlet
    extends HttpServlet
{
    private final static long serialVersionUID = -8752432991587973748L;
    public final static String REQ_CHAR_ENCODING = "UTF-8";
    public static String ERROR_PAGE = "/intserv/facade/default/error.jsp";
    public static String INDEX_PAGE = "/intserv/facade/default/index.jsp";
    public static String MAIN_PAGE = "/intserv/facade/default/main.jsp";
    public static String facade = "default";
    public static boolean templatized = false;
    static {
        // With INTSERV_FACADE "blue", ERROR_PAGE becomes "/intserv/facade/blue/error.jsp", or
        // "/intserv.facade.blue.error.screen" when TEMPLATE_ENGINE is TILES in any case. If
        // reading a property throws, the values assigned before that point remain.
        try {
            facade = Property.getProperty(0, "INTSERV_FACADE", "default");
            ERROR_PAGE = "/intserv/facade/" + facade + "/error.jsp";
            INDEX_PAGE = "/intserv/facade/" + facade + "/index.jsp";
            MAIN_PAGE = "/intserv/facade/" + facade + "/main.jsp";
            if ("TILES".equalsIgnoreCase(Property.getProperty(0, "TEMPLATE_ENGINE", "NONE"))) {
                templatized = true;
                ERROR_PAGE = "/intserv.facade." + facade + ".error.screen";
                INDEX_PAGE = "/intserv.facade." + facade + ".index.screen";
                MAIN_PAGE = "/intserv.facade." + facade + ".main.screen";
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs only for a user that passed authentication and the online check; anything it throws is
     * routed through handelException.
     */
    public abstract void process(HttpServletRequest request, HttpServletResponse response, ISUser authUser)
        throws Exception;

    protected Log log = null;

    public RootServlet()
    {
        super();
        // The logger is keyed by the concrete subclass, not by RootServlet.
        log = LogFactory.getLog(this.getClass());
    }

    @Override
    public void init()
        throws ServletException 
    {
    }

    public final void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
        // Setup request character encoding
        try {
            // Failures anywhere in this setup are swallowed, so the request still proceeds, only
            // without the log IDs.
            request.setCharacterEncoding(REQ_CHAR_ENCODING);
            // Time plus a random number, MD5 digested, gives each request its own ID in the log4j
            // MDC; the MDC is cleared in the finally below.
            String requestId = Long.toString(System.currentTimeMillis())+ ","
                + Math.random();
            requestId = MsgDigest.MD5encrypt(requestId);
            MDC.put("RequestID", requestId);

            // getSession() creates a session when none exists, so a new visitor normally reaches
            // the missing-user check below.
            HttpSession session = request.getSession();
            if (session != null) {
                MDC.put("SessionID", session.getId());
            }
        }
        catch (Throwable t) {
        }

        // Debug code
        log.debug("Request URL:" + request.getRequestURL());

        ISUser authUser = null;

        try {
            String crossToken = request.getParameter("AUTH_TOKEN");
            // A non-empty AUTH_TOKEN takes precedence over the session; a null user from
            // crossLogin means the token was refused.
            if (crossToken != null && !"".equals(crossToken)) {
                authUser = ISLogin.crossLogin(request, crossToken);
                if (authUser == null) {
                    gotoLoginPage(request, response, "crossDeny");
                    return;
                }
            }
            else {
                HttpSession session = request.getSession(false);
                if (session == null) {
                    gotoLoginPage(request, response, "sessionLost");
                    return;
                }

                // get the session user and check its access to this URI
                authUser = (ISUser) session.getAttribute("INTSERV_USER");
                // No session user gives "sessionLost"; a user whose access check fails for this
                // request gives "authDeny".
                if (authUser == null) {
                    gotoLoginPage(request, response, "sessionLost");
                    return;
                }
                else if (!UserAccessClient.checkURI(authUser, request)) {
                    gotoLoginPage(request, response, "authDeny");
                    return;
                }
            }

            // Any nonzero value refuses the request; only zero lets it reach process.
            if (UserOnline.visitCacheValue(authUser.getUserId()) != 0) {
                log.info("visit refused:" + authUser.getUserName() + ",online limit");
                gotoLoginPage(request, response, "onlineLimit");
                return;
            }

            // Perform action
            process(request, response, authUser);
        }
        catch (Exception ex) {
            // Covers exceptions from the login forwards as well as from process.
            handelException(request, response, ex);
        }
        finally {
            MDC.clear();
        }
    }

    /**
     * Saves the requested URI, servlet path, parameters and reason code as request attributes, so
     * the page forwarded to can read them.
     */
    protected void gotoLoginPage(HttpServletRequest request, HttpServletResponse response, String loginMsg)
        throws ServletException, IOException 
    {
        request.setAttribute("is_loginFwdURI", request.getRequestURI());
        request.setAttribute("is_loginFwdPath", request.getServletPath());
        request.setAttribute("is_fwdParamMap", getParameterMap(request));
        request.setAttribute("is_loginMsg", loginMsg);
        forward(request, response, INDEX_PAGE);
    }

    @SuppressWarnings("unchecked")
    protected Map getParameterMap(HttpServletRequest request) {
        Map map;
        try {
            map = request.getParameterMap();
        }
        catch (Throwable t) {
            map = new HashMap();
            Enumeration names = request.getParameterNames();
            while (names.hasMoreElements()) {
                String name = (String) names.nextElement();
                String[] values = request.getParameterValues(name);
                if (values != null && values.length == 1) {
                    map.put(name, values[0]);
                }
                else {
                    map.put(name, values);
                }
            }
        }
        return map;
    }

    /**
     * Final, like doPost and service, so subclasses cannot bypass the authentication pipeline.
     */
    public final void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
        doPost(request, response);
    }

    @Override
    public final void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, java.io.IOException
    {
        super.service(request, response);
    }

    protected void debug(Object o) {
        log.debug(o);
    }

    protected void debug(Object o, Throwable t) {
        log.debug(o, t);
    }

    protected void forward(HttpServletRequest request, HttpServletResponse response, String path)
        throws ServletException, java.io.IOException
    {
        // Uses the request's dispatcher, so a path without a leading slash resolves against the
        // current request.
        RequestDispatcher rd = request.getRequestDispatcher(path);
        rd.forward(request, response);
    }

    protected void include(HttpServletRequest request, HttpServletResponse response, String path)
        throws ServletException, java.io.IOException
    {
        // Uses the servlet context's dispatcher, which takes context-relative paths starting with
        // "/", as all the page constants do.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(path);
        rd.include(request, response);
    }

    protected void redirect(HttpServletResponse response, String path)
        throws ServletException, java.io.IOException
    {
        // encodeRedirectURL may append the session ID for clients that do not keep cookies.
        response.sendRedirect(response.encodeRedirectURL(path));
    }

    /**
     * Lets callers that cannot throw checked exceptions use the error handling; runtime exceptions
     * pass through unchanged, and others are wrapped.
     */
    protected void handleError(HttpServletRequest request, HttpServletResponse response, Exception ex)
    {
        try {
            handelException(request, response, ex);
        }
        catch (Exception e) {
            if (RuntimeException.class.isInstance(e)) {
                throw (RuntimeException) e;
            }
            else
                throw new RuntimeException(e);
        }
    }

    protected void handelException(HttpServletRequest request, HttpServletResponse response, Exception ex)
        throws ServletException, java.io.IOException
    {
        log.info("Exception caught: " + ex);
        log.debug(ex);        
        
        // A ServletException goes back to the container instead of to the error page.
        if (ex instanceof ServletException) {
            throw (ServletException) ex;
        }

        request.setAttribute("url", request.getRequestURI());
        // These attribute names are the standard ones an error JSP reads the exception from.
        request.setAttribute("javax.servlet.error.exception", ex);
        request.setAttribute("javax.servlet.jsp.jspException", ex);

        // A forward is only possible before output is committed; after that the error page is
        // included into the partial response, and a failure there is logged, not thrown.
        if (!response.isCommitted()) {
            forward(request, response, ERROR_PAGE);
        }
        else {
            try {
                include(request, response, ERROR_PAGE);
            }
            catch (IOException e) {
                log.error("IOException when trying to include the error page path " + ERROR_PAGE, e);
            }
            catch (ServletException e) {
                log.error("ServletException when trying to include the error page path " + ERROR_PAGE, e);
            }
        }
    }

    protected void setReadonly(HttpServletRequest request, boolean readonly) {
        // Stored as a Boolean attribute under a fixed key for later readers of the request.
        request.setAttribute("com.evletix.intserv.basic.auth.READONLY", Boolean.valueOf(readonly));
    }

    @Override
    public void destroy()
    {
        super.destroy();
    }
}
