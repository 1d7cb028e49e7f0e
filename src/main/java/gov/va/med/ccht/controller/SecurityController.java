/*
 * Serves a client's security screens: it reads and edits roles and permissions, looks up, updates
 * and searches users, and lists, approves and rejects pending registrations. Entities from the
 * security service are turned into form objects whose choice lists are TermType label/value pairs,
 * and form edits are written back through the same service. getUser works out which roles the
 * current user may hand out from their permissions and shared facility or VISN, and findUsers
 * reuses it for a single match. approveRegistration and rejectRegistration set status codes "2"
 * and "3", which are also the codes that make updateUser send a mail. Every failure goes through
 * handleException and is raised as a ControllerException.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.inventory.SimpleFacility;
import gov.va.med.ccht.model.inventory.SimpleVisn;
import gov.va.med.ccht.model.terminology.RegistrationDeniedReason;
import gov.va.med.ccht.model.terminology.RegistrationReason;
import gov.va.med.ccht.model.terminology.RegistrationStatus;
import gov.va.med.ccht.ui.common.AbstractController;
import gov.va.med.ccht.ui.common.ClientSessionParameters;
import gov.va.med.ccht.ui.common.ControllerException;
import gov.va.med.ccht.ui.common.ControllerResult;
import gov.va.med.ccht.ui.model.RoleForm;
import gov.va.med.ccht.ui.model.UserForm;
import gov.va.med.ccht.ui.model.UserPrincipalForm;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.config.EnvironmentParamService;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SecurityController extends AbstractController 
{	
	/**
	 * Role terms whose label and value are the same name; getUser adds them to the assignable
	 * list, and its contains and removeAll calls compare them with role terms built elsewhere
	 * through TermType equality.
	 */
	public static final TermType NATIONAL_ADMIN_ROLE = new TermType("National Administrator", "National Administrator");
	public static final TermType VISN_ADMIN_ROLE = new TermType("VISN Administrator", "VISN Administrator");
	public static final TermType FACILITY_ADMIN_ROLE = new TermType("Facility Administrator", "Facility Administrator");
	public static final TermType APPLICATION_ADMIN_ROLE = new TermType("Application Administrator", "Application Administrator"); 
	public static final TermType MANAGEMENT_ROLE = new TermType("Management", "Management"); 
	public static final TermType DMP_ADMIN_ROLE = new TermType("DMP Administrator", "DMP Administrator");
	public static final TermType DMP_ROLE = new TermType("DMP Contributor", "DMP Contributor");
	public static final TermType VENDOR_ROLE = new TermType("Vendor", "Vendor");
	public static final TermType NAC_POC_ROLE = new TermType("NAC POC", "NAC POC");
	public static final TermType SYSTEM_ADMIN_ROLE = new TermType("System Administrator", "System Administrator");
	public static final TermType CARE_COORDINATOR_ROLE = new TermType("Care Coordinator", "Care Coordinator");
	public static final TermType PROGRAM_ASSISTANT_ROLE = new TermType("Program Support Assistant", "Program Support Assistant");
	public static final TermType QIR_ORIGINATOR_ROLE = new TermType("QIR Originator", "QIR Originator");
    
    /** 
     * Always returns true, so clients can check that the server responds
     */
    public Boolean isServerActive() {
    	
        return true;
    }
    
	
	/**
	 * The parameters object is created on the first call and kept in a field, but its user is
	 * rebuilt from the current security context on every call, so each caller gets the shared
	 * object holding their own principal.
	 */
	public ClientSessionParameters getClientSessionParameters( ) {
		
		if( clientSessionParameters == null ) {
			
			clientSessionParameters = new ClientSessionParameters( );
		}
		
		SecurityContext sc = SecurityContextHelper.getSecurityContext();
        UserPrincipalForm user = new UserPrincipalForm(sc);
        clientSessionParameters.setUser( user );
		
		return clientSessionParameters;
	}
	
	/**
	 * Assigned permissions become name/name terms, and the available list is every permission
	 * minus the assigned ones, so a permission appears in only one of the two lists.
	 */
	public RoleForm getRole(String roleName) throws ControllerException {
		
		try {
			
	    	Role role = getSecurityService().getRole(roleName);
	    	RoleForm rf = new RoleForm();
	    	rf.setId(String.valueOf(role.getId()));
	    	rf.setName(role.getName());
	    	rf.setDescription(role.getDescription());
	    	List<TermType> permissions = new ArrayList();
	    	for(Permission permission:role.getPermissions()){
	    		permissions.add(new TermType(permission.getName(), permission.getName()));
	    	}
	    	rf.setPermissions(permissions);
	    	
	    	// getAllPermissions builds a new list on each call, so removeAll here changes nothing
	    	// seen by other callers.
	    	List<TermType> allPermissions = getAllPermissions();
	    	allPermissions.removeAll(permissions);
	    	rf.setAvailablePermissions(allPermissions);
	    	
	    	return rf;
		}
		catch (ServiceException e) { 
			 
   		 	throw handleException (e.getMessage(), e, this);
		} 
	}
	
	/**
	 * Label is the role description and value is the role name, unlike getUser, which uses the
	 * name for both.
	 */
	public List<TermType> getAllRoles() throws ControllerException {
		
		List<TermType> allRoles = new ArrayList();
		
		try {
	    	List<SimpleRole> roles = getSecurityService().getAllSimpleRoles();
	    	
	    	for(SimpleRole role:roles){
	    		allRoles.add(new TermType(role.getDescription(), role.getName()));
	    	}
	    	
	    	return allRoles;
		}
		catch (ServiceException e) { 
			 
   		 	throw handleException (e.getMessage(), e, this);
		} 	
	}
	
	
	public List<TermType> getAllPermissions() throws ControllerException {
		
		List<TermType> allPermissions = new ArrayList();
		
		try {
	    	List<Permission> permissions = getSecurityService().getAllPermissions();
	    	
	    	for(Permission permission:permissions){
	    		allPermissions.add(new TermType(permission.getName(), permission.getName()));
	    	}
	    	
	    	return allPermissions;
		}
		catch (ServiceException e) { 
			 
   		 	throw handleException (e.getMessage(), e, this);
		} 	
	}
	
	/**
	 * Saves a new or existing role from the form, rejecting a name already held by a different
	 * role; validation problems come back as an ERROR result, while service or parse failures are
	 * raised.
	 */
	public ControllerResult updateRole(RoleForm roleForm) throws ControllerException {
    	
    	try {
    		Role role = getSecurityService().getRole(roleForm.getName());
    		
    		// An empty id means a new role, so any stored role with this name is a clash.
    		if(StringUtils.isEmpty(roleForm.getId()) && role != null){
    			return new ControllerResult("ERROR", roleForm.getName() + " - Role with same name already exists");
    		}
    		
    		// For an edit, the name may only match the role being edited; for example form id "5"
    		// with a stored role of that name whose id is 7 gives an error, while id 5 passes.
    		if(StringUtils.isNotEmpty(roleForm.getId()) && role != null){
    			Long roleId = Long.parseLong(roleForm.getId());
        		if(!roleId.equals(role.getId())){
        			return new ControllerResult("ERROR", roleForm.getName() + " - Role with same name already exists");
        		}
    		}
    		
    		
    		// Loading by id lets an edit rename a role: the lookup by the new name found nothing,
    		// yet the stored role is still updated rather than a new one being created.
    		if(StringUtils.isNotEmpty(roleForm.getId())){
    			Long roleId = Long.parseLong(roleForm.getId());
    			role = getSecurityService().getRole(EntityKeyFactory.createEntityKey(roleId, Role.class)); 		
    		}
    		// Reached with an empty id and no role of that name, so a new role is built.
    		if(role == null){
    			role = new Role();
    		}
    		
			
    		role.setName(roleForm.getName());
			role.setDescription(roleForm.getDescription());
			
			Set<Permission> newPermissions = new HashSet();
			List<Permission> allPermissions = getSecurityService().getAllPermissions();
			// Maps permission names to entities, because the form's permission values carry only
			// names.
			Map<String, Permission> permissionMap = new HashMap();
			for(Permission permission:allPermissions){
				permissionMap.put(permission.getName(), permission);
			}
			
			for(TermType termType:roleForm.getPermissions()){
				
				newPermissions.add(permissionMap.get(termType.getValue()));
				
			}
			
			// The whole permission set is replaced, so permissions missing from the form are
			// removed from the role.
			role.setPermissions(newPermissions);

			getSecurityService().updateRole(role);
    	}
    	catch(Exception e){
    		
    		// Also catches NumberFormatException from a non-numeric id, reporting it the same way
    		// as service errors.
    		throw handleException (e.getMessage(), e, this);
    	}
    	
		return new ControllerResult("SUCCESS");
    }
	/**
	 * Loads a user with the roles the current user may assign
	 * and the user's preferences
	 */
	public UserForm getUser(String userName) throws ControllerException {
		
		try {

			// The current principal decides which roles are offered; the target user decides which
			// roles are removed as already assigned.
			UserPrincipal currentUser = getCurrentUser();
			gov.va.med.ccht.model.User user = getSecurityService().getUser(userName);

			UserForm userForm = new UserForm();
			securityConversionService.convert(user, userForm);
			
			List<TermType> assignedRoles = userForm.getRoles();
			
			List<TermType> availableRoles = new ArrayList();
			List<TermType> allRoles = new ArrayList();
			List<SimpleRole> roles;
			
			// A user with both DMP and National Administrator permissions sees every role, a
			// DMP-only administrator sees just the DMP roles, and anyone else starts from every
			// role.
			if(currentUser.isPermissionGranted("DMP Administrator") && currentUser.isPermissionGranted("National Administrator")){
				roles = getSecurityService().getAllSimpleRoles();
			}
			else if(currentUser.isPermissionGranted("DMP Administrator")){
				roles = getSecurityService().getAllDMPRoles();
			}
			else {
				roles = getSecurityService().getAllSimpleRoles();
			}
	    	for(SimpleRole role:roles){
	    		allRoles.add(new TermType(role.getName(), role.getName()));
	    	}
	    	// National Administrators may assign any role in the list chosen above; the other
	    	// branches build the list from fixed constants instead.
	    	if(currentUser.isPermissionGranted("National Administrator")){
	    		availableRoles = allRoles;
			}else{
				// The principal is cast to the application user to reach its facility and VISN; a
				// principal of another type throws, and that is reported through handleException.
				gov.va.med.ccht.model.User loginUser = (gov.va.med.ccht.model.User)currentUser;
				
				boolean canAddRole = false;
				
				// Facility 
				if(currentUser.isPermissionGranted("Facility Administrator")){
					// The login user's primary facility is used when present, and the secondary
					// one only when there is no primary. Either may match the target's primary or
					// secondary facility by id; for example login facility 10 against a target
					// whose secondary facility is 10 allows the facility roles.
					if(loginUser.getFacility() != null){
						if(user.getFacility() != null && loginUser.getFacility().getId().longValue() == user.getFacility().getId().longValue()){
							canAddRole = true;
						} else if(user.getSecondaryFacility() != null && loginUser.getFacility().getId().longValue() == user.getSecondaryFacility().getId().longValue()){
							canAddRole = true;
						}
					} else if(loginUser.getSecondaryFacility() != null){
						if(user.getFacility() != null && loginUser.getSecondaryFacility().getId().longValue() == user.getFacility().getId().longValue()){
							canAddRole = true;
						} else if(user.getSecondaryFacility() != null && loginUser.getSecondaryFacility().getId().longValue() == user.getSecondaryFacility().getId().longValue()){
							canAddRole = true;
						}
					}
					
					if(canAddRole){
						// Facility administrators of a matching facility may grant these four
						// roles.
						availableRoles.add(FACILITY_ADMIN_ROLE);
						availableRoles.add(CARE_COORDINATOR_ROLE);
						availableRoles.add(PROGRAM_ASSISTANT_ROLE);
						availableRoles.add(APPLICATION_ADMIN_ROLE);
					}
				}
				
				// VISN
				canAddRole = false;
				if(currentUser.isPermissionGranted("VISN Administrator")){
					// Both VISNs must be set and equal by id, otherwise no VISN roles are added.
					if(loginUser.getVisn() != null && user.getVisn() != null){
						if(loginUser.getVisn().getId().longValue() == user.getVisn().getId().longValue()){
							canAddRole = true;
						}
					}
					
					if(canAddRole){
						// The contains checks keep roles already added by the facility branch from
						// appearing twice.
						if(!availableRoles.contains(VISN_ADMIN_ROLE)){
							availableRoles.add(VISN_ADMIN_ROLE);
						}
						if(!availableRoles.contains(FACILITY_ADMIN_ROLE)){
							availableRoles.add(FACILITY_ADMIN_ROLE);
						}
						if(!availableRoles.contains(CARE_COORDINATOR_ROLE)){
							availableRoles.add(CARE_COORDINATOR_ROLE);
						}
						if(!availableRoles.contains(QIR_ORIGINATOR_ROLE)){
							availableRoles.add(QIR_ORIGINATOR_ROLE);
						}	
						if(!availableRoles.contains(PROGRAM_ASSISTANT_ROLE)){
							availableRoles.add(PROGRAM_ASSISTANT_ROLE);
						}
					}
				}
				
				// DMP
				if(currentUser.isPermissionGranted("DMP Administrator")){
					if(!availableRoles.contains(DMP_ADMIN_ROLE)){
						availableRoles.add(DMP_ADMIN_ROLE);
					}
					if(!availableRoles.contains(DMP_ROLE)){
						availableRoles.add(DMP_ROLE);
					}
				}
	    		
	    	}
	    	
	    	// Drops roles the user already holds, so the client can show assigned and assignable
	    	// roles as separate lists.
	    	availableRoles.removeAll(assignedRoles);
	    	
			userForm.setAvailableRoles(availableRoles);		
			
			
			// A missing "Multiple Windows" preference reads as false.
			userForm.setMultipleWindows( getBooleanValue(user.getPreferenceValue("Multiple Windows"), false ));

			
			return userForm;
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}

	}
	
	/**
	 * Looks the user up again by the form's user name, so only that field of the passed form is
	 * used.
	 */
	public UserForm getUser(UserForm userForm) throws ControllerException {
		
		try {
			return getUser(userForm.getUserName());
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}

	}
	
	/**
	 * Returns all the users matching the specified criteria.
	 * When more than one user matches, the roles are not loaded
	 */
	public List<UserForm> findUsers(SearchCriteria searchCriteria) throws ControllerException {
		
		try {
			List<UserForm> users = new ArrayList<UserForm>();
			List<gov.va.med.ccht.model.User> cchtUsers = getSecurityService().findAppUsers(searchCriteria);
			// A null or empty search result gives an empty list, not an error.
			if ( cchtUsers != null && cchtUsers.size() > 0 )
			{
				// With several matches each form is only converted, so it has no available roles
				// or window preference; a single match goes through getUser and gets both, at the
				// cost of a second lookup by name.
				if ( cchtUsers.size() > 1 )
				{
					// return users without roles loaded (they are loaded by getUser method below)
					for ( gov.va.med.ccht.model.User user : cchtUsers )
					{
						UserForm userForm = new UserForm();
						securityConversionService.convert(user, userForm);
						users.add(userForm);
					}
				}
				else
				{
					// a single user, load roles/preferences
					gov.va.med.ccht.model.User user = cchtUsers.get(0);
					UserForm userForm = this.getUser( user.getName() );
					users.add(userForm);
				}
			}
			return users;
		} catch (Exception e) {
			// Every failure here, including one from getUser, is reported with this fixed message
			// instead of the cause's message.
			throw handleException("LDAP Search for Users Failed", e, this);
		}
	}

	
    public ControllerResult updateUser(UserForm userForm) throws ControllerException {
    	
    	try {
    		gov.va.med.ccht.model.User user = getSecurityService().getUser(userForm.getUserName());
    		
    		// The old status code is read before conversion overwrites it; a null status counts as
    		// "" so the later comparison never meets a null.
    		String oldRegStatusCode = user.getRegistrationStatus() == null ? "" : user.getRegistrationStatus().getCode();
    		
    		// Copies the form onto the loaded entity, so fields the form conversion doesn't touch
    		// keep their stored values.
    		securityConversionService.convert(userForm,user);
       			    		
    		getSecurityService().updateUser(user);
    		
    		//now check if reg status has changed
    		String newRegStatusCode = user.getRegistrationStatus() == null ? "" : user.getRegistrationStatus().getCode();
    		// Mail goes out only when the code changes: "2" sends the welcome mail and "3" the
    		// denied mail. Because this runs after updateUser, a mail failure is reported as an
    		// error even though the user has already been saved.
    		if ( !oldRegStatusCode.equals( newRegStatusCode ) )
    		{
    			//change in registration status.  See if we need an email
    			if ( "2".equals( newRegStatusCode ) )
    			{
    				getRegistrationService().sendWelcomeMail( user );
    			}
    			else if ( "3".equals( newRegStatusCode ) )
    			{
    				getRegistrationService().sendDeniedMail( user );
    			}
    		}
   		
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}
    	
		return new ControllerResult("SUCCESS");
	}
    
	/**
	 * Updates user preferences only
	 */
    public ControllerResult updateUserProfile(UserForm userForm) throws ControllerException {
    	
    	try {
    		gov.va.med.ccht.model.User user = getSecurityService().getUser(userForm.getUserName());
    		// The flag is stored as the string "true" or "false", which getUser reads back through
    		// getBooleanValue.
    		user.addOrUpdatePreference("Multiple Windows", String.valueOf(userForm.getMultipleWindows()));  		
    		
    		getSecurityService().updateUser(user);
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}
    	
		return new ControllerResult("SUCCESS");
	}
    public List<UserForm> getSubmittedRegistrations() throws ControllerException
    {
    	try {
    		
    		List<UserForm> users = new ArrayList<UserForm>();
    		
    		Long visnId = null;
    		Long facilityId = null;
    		
    		List<gov.va.med.ccht.model.User> registrations = null;
    		UserPrincipal currentUser = getCurrentUser();
    		// Branch order matters: DMP Administrator is checked first, so a user who also has
    		// National Administrator gets only the DMP list, and a user with none of these
    		// permissions gets an empty list.
    		if(currentUser.isPermissionGranted("DMP Administrator")){
    			registrations = getSecurityService().getSubmittedRegistrationsForDmp(visnId, facilityId);
    		}else if(currentUser.isPermissionGranted("National Administrator")){
    			registrations = getSecurityService().getSubmittedRegistrations(visnId, facilityId);
    		}else if(currentUser.isPermissionGranted("VISN Administrator")){
    			// VISN administrators are limited to their own VISN; a VISN administrator whose
    			// user has no VISN throws and is reported through handleException.
    			visnId = ((gov.va.med.ccht.model.User)currentUser).getVisn().getId();
    			registrations = getSecurityService().getSubmittedRegistrations(visnId, facilityId);
    		}else if(currentUser.isPermissionGranted("Facility Administrator")){
    			gov.va.med.ccht.model.User loginUser = (gov.va.med.ccht.model.User)currentUser;
    			// Facility administrators are limited to their primary facility, or to the
    			// secondary one when the primary is null.
    			facilityId = (loginUser.getFacility() != null ? loginUser.getFacility() : loginUser.getSecondaryFacility()).getId();
    			registrations = getSecurityService().getSubmittedRegistrations(visnId, facilityId);
    		} else {
    			return users;
    		}
    		
    		// Each registration is copied field by field, without the conversion service: the VISN
    		// term's value is its id, the facility's value is its station number, and the status
    		// and reason terms use their codes.
    		for ( gov.va.med.ccht.model.User registration : registrations )
    		{
    			UserForm userForm = new UserForm();
    	    	userForm.setUserName(registration.getName());	
    	    	userForm.setGivenName(registration.getGivenName());	
    	    	userForm.setFamilyName(registration.getFamilyName()); 
    	    	userForm.setMiddleName(registration.getMiddleName());
    	    	userForm.setTelephoneNumber(registration.getTelephoneNumber());
    	    	
    	    	RegistrationStatus registrationStatus = registration.getRegistrationStatus();
    	    	if(registrationStatus != null){
    	    		userForm.setRegistrationStatus(new TermType(registrationStatus.getName(),registrationStatus.getCode()));
    	    	}
    	    	
    	    	SimpleVisn visn = registration.getVisn();
    	    	if(visn != null){
    	    		userForm.setVisn(new TermType(visn.getName(),visn.getId().toString()));
    	    	}
    	    	
    	    	SimpleFacility facility = registration.getFacility();
    	    	if(facility != null){
    	    		userForm.setFacility(new TermType(facility.getName(),facility.getStationNumber()));
    	    	}
    	    	
    	    	RegistrationReason registrationReason = registration.getRegistrationReason();
    	    	if(registrationReason != null){
    	    		userForm.setRegistrationReason(new TermType(registrationReason.getName(),registrationReason.getCode()));
    	    	}
    	    	
    	    	RegistrationDeniedReason registrationDeniedReason = registration.getRegistrationDeniedReason();
    	    	if(registrationDeniedReason != null){
    	    		userForm.setRegistrationDeniedReason(new TermType(registrationDeniedReason.getName(),registrationDeniedReason.getCode()));
    	    	}
    			
    			users.add(userForm);
    		}
    		
    		return users;
    	}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}
    }
	
	/**
	 * Approves a user registration
	 */
    public List<UserForm> approveRegistration(UserForm userForm) throws ControllerException
    {
    	try {
    		
    		gov.va.med.ccht.model.User user = getSecurityService().getUser(userForm.getUserName());
    		// Code "2" is the same code that makes updateUser send the welcome mail.
    		user.setRegistrationStatus( getTerminologyCache().getTermByCode(RegistrationStatus.class, "2") );
    		
    		// After the status change the refreshed pending list is returned, so the client can
    		// redraw it in one round trip.
    		getRegistrationService().approveUser( user );
    		
    		return getSubmittedRegistrations();
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}
    }
    
    /**
     * Rejects a user registration
     */
    public List<UserForm> rejectRegistration(UserForm userForm) throws ControllerException
    {
    	try {
    		
    		gov.va.med.ccht.model.User user = getSecurityService().getUser(userForm.getUserName());
    		// Code "3" is the same code that makes updateUser send the denied mail.
    		user.setRegistrationStatus( getTerminologyCache().getTermByCode(RegistrationStatus.class, "3") );
   		
    		// The pending list is rebuilt for the current user's scope, as in
    		// getSubmittedRegistrations.
    		getRegistrationService().rejectUser( user );
    		    		
    		return getSubmittedRegistrations();
		}
		catch(Exception e){
			
			throw handleException (e.getMessage(), e, this);
		}
    }
    
    @Override
    public void afterPropertiesSet() throws Exception {
        super.afterPropertiesSet();
        
    }
    
    /**
     * Converts between user entities and UserForm in both directions; it is set through the setter
     * below and used by getUser, findUsers and updateUser.
     */
    private SecurityConversionService securityConversionService = null;

	/**
	 * Shared session object filled lazily by getClientSessionParameters, or set directly through
	 * the setter.
	 */
	private ClientSessionParameters clientSessionParameters = null;
	
	private EnvironmentParamService environmentParamService = null;

	
	public SecurityConversionService getSecurityConversionService() {
		return securityConversionService;
	}

	public void setSecurityConversionService(SecurityConversionService securityConversionService) {
		this.securityConversionService = securityConversionService;
	}
	
	public EnvironmentParamService getEnvironmentParamService() {
		return environmentParamService;
	}

	public void setEnvironmentParamService(EnvironmentParamService environmentParamService) {
		this.environmentParamService = environmentParamService;
	}



	public void setClientSessionParameters(
			ClientSessionParameters clientSessionParameters) {
		this.clientSessionParameters = clientSessionParameters;
	}

	/**
	 * Turns a stored preference string into a Boolean: null gives the default, and any other text
	 * goes to Boolean.parseBoolean, which returns true only for "true" in any letter case, so
	 * "yes" gives false, not the default.
	 */
	private Boolean getBooleanValue( String value, Boolean defaultValue )
	{
		try
		{
			if (value == null)
			{
				return defaultValue;
			}
			else
			{
				return Boolean.parseBoolean(value);
			}
		} 
		catch (Exception e)
		{
			// Will not raise exception; the defaultValue is returned instead.
			logger.error("getBooleanValue error:  " + e.getMessage());
		}		
		return defaultValue;
	}
	
	
}
