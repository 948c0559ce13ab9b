-- An officer (modified_by, user name) changes name, emailid and mobileno of officer id, one level
-- below in the own area, while that officer has not registered (oldemailid, oldmobileno, lat, lng,
-- ipaddr are not used). message: "success"; "Already Registered Cannot Edit the Details";
-- "Email Id or Mobile Number Already Exists"; "failure" (no such officer under modified_by).
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM officer o JOIN officer s ON o.role_id = s.role_id + 1 AND o.state_code = s.state_code
                      AND (s.role_id = 3 OR o.dist_code = s.dist_code)
                      WHERE CAST(o.id AS VARCHAR) = :id AND s.user_name = :modified_by) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM officer WHERE CAST(id AS VARCHAR) = :id AND registered)
    THEN 'Already Registered Cannot Edit the Details'
    WHEN EXISTS (SELECT 1 FROM officer WHERE CAST(id AS VARCHAR) <> :id AND (LOWER(email) = LOWER(:emailid) OR mobile = :mobileno))
    THEN 'Email Id or Mobile Number Already Exists'
    ELSE 'success' END;
UPDATE officer SET full_name = :name, email = :emailid, mobile = :mobileno,
       modified_by = :modified_by, modified_on = CURRENT_TIMESTAMP
 WHERE CAST(id AS VARCHAR) = :id AND @m = 'success';
SELECT @m AS message;
