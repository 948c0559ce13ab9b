-- The district officers of statecode (roleid 3; distcode is not used): rows of distname,
-- personname, mobileno, emailid, onboarded ("Yes" once registered, else "No") and message
-- "success"; none: an empty array.
SELECT d.dist_name AS distname, o.full_name AS personname, o.mobile AS mobileno, o.email AS emailid,
       CASE WHEN o.registered THEN 'Yes' ELSE 'No' END AS onboarded, 'success' AS message
  FROM officer o JOIN district_mst d ON d.dist_code = o.dist_code
 WHERE o.role_id = 4 AND o.state_code = :statecode AND :roleid = '3'
 ORDER BY d.dist_name;
