-- A state officer (roleid 3) adds the district officer of distcode in the state; a district
-- officer (roleid 4) adds a nodal officer for sub-district mandalcode of the own district. userid
-- is the adding officer's user name; name, emailid, mobileno the new officer's (state, lat, lng,
-- imei and villagecode are not kept). message: "success"; "DSO already there in this District";
-- "Email Id or Mobile Number Already Exists"; "failure" (unknown adder or area).
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM officer s WHERE s.user_name = :userid AND CAST(s.role_id AS VARCHAR) = :roleid
             AND (s.role_id = 3 AND EXISTS (SELECT 1 FROM district_mst d WHERE d.dist_code = :distcode AND d.state_code = s.state_code)
               OR s.role_id = 4 AND EXISTS (SELECT 1 FROM mandal_mst m WHERE m.mandal_code = :mandalcode AND m.dist_code = s.dist_code)))
    THEN 'failure'
    WHEN :roleid = '3' AND EXISTS (SELECT 1 FROM officer WHERE role_id = 4 AND dist_code = :distcode)
    THEN 'DSO already there in this District'
    WHEN EXISTS (SELECT 1 FROM officer WHERE LOWER(email) = LOWER(:emailid) OR mobile = :mobileno)
    THEN 'Email Id or Mobile Number Already Exists'
    ELSE 'success' END;
INSERT INTO officer (role_id, state_code, dist_code, mandal_code, full_name, email, mobile, superior_id)
SELECT s.role_id + 1, s.state_code, CASE WHEN s.role_id = 3 THEN :distcode ELSE s.dist_code END,
       CASE WHEN s.role_id = 4 THEN :mandalcode END, :name, :emailid, :mobileno, s.id
  FROM officer s WHERE s.user_name = :userid AND @m = 'success';
SELECT @m AS message;
